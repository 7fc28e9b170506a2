/*
 * Immutable value type describing a source; only name is required, and the other fields default to
 * null or empty.
 */
package com.ralrovia.livescore.models

import android.support.annotation.NonNull

data class Source (val id: String? = null,
                   @NonNull val name: String,
                    val description: String? = "",
                    val url: String? = "",
                    val category: String? = "",
                    val language: String? = "",
                    val country: String? = "")
