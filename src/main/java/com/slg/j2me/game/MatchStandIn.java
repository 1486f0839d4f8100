package com.slg.j2me.game;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

import unnamed.ArenaSelectScreen;
import unnamed.GameState;
import unnamed.Match;

/**
 * STAND-IN for the match play, which is not in this code: it shows the venue and the mode that the
 * match started with, and Back returns to the arena picker.
 */
final class MatchStandIn extends Form implements CommandListener {
    MatchStandIn(Match match) {
        super("MATCH");
        // Only the tour sets the match's venue; the other modes play the arena on the picker.
        int venue = (GameState.gameMode == 1) ? match.venue : ArenaSelectScreen.getArenaIndex();
        append("VENUE: " + ArenaSelectScreen.countryNames[venue] + "\nMODE: "
            + ArenaSelectScreen.matchModes[GameState.gameMode]);
        addCommand(new Command("Back", Command.BACK, 1));
        setCommandListener(this);
    }

    public void commandAction(Command command, Displayable displayable) {
        // Any command returns to the picker; Back is the only one added.
        GameApp.instance.enterArenaScreen();
    }
}
