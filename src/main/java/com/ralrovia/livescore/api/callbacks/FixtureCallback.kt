/*
 * Holds a Match, stored as competition, together with a Fixture; both can be reassigned.
 */
package com.ralrovia.livescore.api.callbacks

import com.ralrovia.livescore.models.Fixture
import com.ralrovia.livescore.models.Match

class FixtureCallback(
    var competition: Match,
    var fixture: Fixture
)
