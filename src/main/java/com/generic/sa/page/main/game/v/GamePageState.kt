package com.generic.sa.page.main.game.v

/**
 * The category the game page opens on: set by the home page's category buttons before they switch
 * to the game tab. 0 is all games, 6 to 13 the categories.
 */
object GamePageState {
    var pageId = 0
}
