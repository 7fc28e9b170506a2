/*
 * Holds a mutable ArrayList of Competition values under competitions.
 */
package com.ralrovia.livescore.api.callbacks

import com.ralrovia.livescore.models.Competition

class UpcomingGamesCallback(var competitions: ArrayList<Competition>)
