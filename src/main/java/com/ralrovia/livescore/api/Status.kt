/*
 * The three loading states a Resource can carry.
 */
package com.ralrovia.livescore.api

enum class Status {
    SUCCESS,
    ERROR,
    LOADING
}
