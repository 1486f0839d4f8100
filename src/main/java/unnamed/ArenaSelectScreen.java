/*
 * Runs the world-map screen where the player picks one of five arenas: a map sprite with a
 * crosshair marker, a country label with blinking arrows, and a panel showing the arena preview
 * with its pitch text or a locked notice. The static selectedArena is turned into an arena index
 * by getArenaIndex, whose meaning depends on GameState.gameMode, and every label, colour and
 * preview is looked up by that index. Key presses, or the setPendingChoice and moveToPending pair,
 * change selectedArena, and normalizeSelection wraps it and restarts the marker's glide from its
 * current point to the new location. Painting happens only between onEnter, which loads the
 * animation files, and onExit, which releases them. The glide and blink counters advance inside
 * each paint.
 */
package unnamed;

import com.slg.j2me.game.GameApp;
import com.slg.j2me.lib.sys.Application;

import javax.microedition.lcdui.Graphics;

public final class ArenaSelectScreen extends MenuScreen {
    public static AnimSet locationAnim;
    public static AnimSet previewAnim;
    public static AnimSet lockedAnim;
    public static AnimSet mapAnim;
    public static AnimFile mapAnimFile;
    public static AnimFile arenasAnimFile;
    /**
     * Static, so the choice survives leaving and re-entering the screen; it is a raw position
     * whose arena meaning depends on the game mode, so read the arena through getArenaIndex.
     */
    public  static int      selectedArena = 0;
    /**
     * Set by selectArena once a pick is accepted and cleared by onEnter; paintScene shows bottom
     * panel frame 1 while it is set.
     */
    public  boolean         selected      = false;
    /**
     * Gates paintScene: true only from the end of onEnter until onExit starts, the span in which
     * the animation files are loaded.
     */
    private static boolean  active        = false;
    /**
     * One row per tour stage, listing arena indices in the order that stage visits them.
     */
    public  static final int[][] venueOrder = {
        {0, 1, 2},
        {3, 0, 2, 1},
        {4, 3, 1, 2, 0}
    };
    /**
     * countryNames, countryCodes, pitchDescriptions and locationOffsets are all indexed by the
     * arena index 0 to 4 that getArenaIndex returns.
     */
    public static final String[] countryNames = {
        "ENGLAND", "INDIA", "S.AFRICA", "W.INDIES", "AUSTRALIA"
    };
    public static final String[] countryCodes = {
        "EN", "IN", "SA", "WI", "OZ"
    };
    /**
     * Two text lines per arena, drawn under the PITCH heading in the panel's text column.
     */
    public static final String[][] pitchDescriptions = {
        {"SOFT,",      "SMOOTH"},
        {"HARD,",      "BUMPY"},
        {"DRY,",       "FAST"},
        {"VERY SOFT,", "ERATTIC"},
        {"VERY HARD,", "SMOOTH"}
    };
    public static final String[] matchModes = {
        "QUICK MATCH", "WORLD TOUR", "PRACTICE"
    };
    /**
     * Top-left of each arena's location frame in map units spanning 176 by 74, converted to image
     * pixels by scaleX and scaleY.
     */
    public static final int[][] locationOffsets = {
        {70,  19},
        {109, 32},
        {81,  55},
        {27,  35},
        {137, 53}
    };
    public Label     titleLabel;
    public Label     locationLabel;
    public Label     countryLabel;
    public Sprite[]  sidePanels = new Sprite[3];
    public Sprite    mapSprite;
    public BoundedView pitchPanel;
    /**
     * Vertical bands stacked from the top: middle panel, map, bottom panel, then pitch panel; set
     * once in the constructor.
     */
    public int topY;
    public int middleY;
    public int mapY;
    public int bottomY;
    public int pitchPanelY;
    public int baseX  = 0;
    public int baseY  = 0;
    public int markerX = 0;
    public int markerY = 0;
    /**
     * Marker glide progress from 0 to dragRange; normalizeSelection resets it to 0 and drawCursor
     * advances it each paint by Application.deltaFixed.
     */
    public int dragProgress = 0;
    public int dragRange    = 21845;
    /**
     * Counts Application.deltaMillis; the location frame is drawn only while it exceeds
     * blinkStart, and after passing blinkPeriod it restarts at minus blinkPeriod.
     */
    public int animTick     = 0;
    public int blinkStart   = 50;
    public int blinkPeriod  = 200;
    /**
     * Arrow frame, 0 or 1, flipped each time blinkCounter drops below zero.
     */
    private int blinkPhase   = 0;
    private int blinkCounter = 200;
    /**
     * Arena position handed in through setPendingChoice and applied by moveToPending.
     */
    public int pendingChoice = 0;
    /**
     * Start as the map-unit width and height; the constructor replaces each with the ratio of the
     * map image size to it, in 16.16 fixed point.
     */
    public static int scaleXFactor = 176;
    public static int scaleYFactor = 74;

    /**
     * Mode 1 picks the selectedArena-th stop of the current tour stage, mode 3 walks all stages
     * laid end to end, and other modes use selectedArena itself.
     */
    public static final int getArenaIndex() {
        if (GameState.gameMode == 1) {
            return venueOrder[GameState.tourStage][selectedArena];
        }
        // Example: selectedArena 5 skips row 0 (3 entries), leaving 2 in row 1, so the result is
        // venueOrder[1][2] = 2; positions run 0 to 11 across the three rows.
        if (GameState.gameMode == 3) {
            int venue        = 0;
            int relativeIndex = selectedArena;
            while (relativeIndex >= venueOrder[venue].length) {
                relativeIndex -= venueOrder[venue].length;
                venue++;
            }
            return venueOrder[venue][relativeIndex];
        }
        return selectedArena;
    }

    /**
     * Returns the arena after the current one: in a tour the next stop, moving to the first stop
     * of the following stage after the last; in other modes selectedArena + 1.
     */
    public static final int nextArenaIndex() {
        if (GameState.gameMode == 1) {
            int venueIndex = GameState.tourStage;
            int stopIndex  = selectedArena + 1;
            if (stopIndex >= venueOrder[GameState.tourStage].length) {
                stopIndex = 0;
                venueIndex++;
                // Example: stage 2 at its last stop, position 4, gives stop 0 of stage 0, which is
                // arena 0.
                if (venueIndex > 2) {
                    venueIndex = 0;
                }
            }
            return venueOrder[venueIndex][stopIndex];
        }
        return selectedArena + 1;
    }

    // Scales a map offset to map image pixels using a 16.16 fixed-point factor.
    private static int scaleX(int val) {
        // The offset is made 16.16, multiplied by the 16.16 factor and shifted back, then its
        // fraction dropped. Example with a 352-pixel-wide map: factor 131072 (2.0), so offset 70
        // gives 140 pixels.
        int fixedVal = (val < 0) ? -(-val << 16) : val << 16;
        int product  = ((fixedVal ^ scaleXFactor) & 0x08000000) != 0
            ? -(int)(((long)(-fixedVal) * scaleXFactor) >> 16)
            :  (int)(((long)fixedVal   * scaleXFactor) >> 16);
        // Negative values are negated around the shift so the fraction is cut toward zero rather
        // than rounded down.
        return (product < 0) ? -(-product >> 16) : product >> 16;
    }

    /**
     * Same conversion as scaleX for vertical offsets, using scaleYFactor.
     */
    private static int scaleY(int val) {
        int fixedVal = (val < 0) ? -(-val << 16) : val << 16;
        int product  = ((fixedVal ^ scaleYFactor) & 0x08000000) != 0
            ? -(int)(((long)(-fixedVal) * scaleYFactor) >> 16)
            :  (int)(((long)fixedVal   * scaleYFactor) >> 16);
        return (product < 0) ? -(-product >> 16) : product >> 16;
    }

    public ArenaSelectScreen() {
        super(2);
        // The animation files are created here; onEnter calls load on them and onExit calls
        // release.
        mapAnimFile  = new AnimFile("/worldmap.is.anim", false, false);
        mapAnim      = mapAnimFile.getAnim("map");
        locationAnim = mapAnimFile.getAnim("location");
        // Needs mapAnim first: the factor becomes image width over 176 in 16.16, so a width of 352
        // gives 131072.
        scaleXFactor = (mapAnim.frames[0].width << 16) / scaleXFactor;
        scaleYFactor = (mapAnim.frames[0].height  << 16) / scaleYFactor;
        arenasAnimFile = new AnimFile("/arenas.is.anim", false, false);
        previewAnim  = arenasAnimFile.getAnim("preview");
        lockedAnim   = arenasAnimFile.getAnim("locked");
        mapSprite    = new Sprite(mapAnim, 0);
        titleLabel    = new Label(Ui.largeFont, "WORLD MAP");
        locationLabel = new Label(Ui.smallFont, "SELECT LOCATION");
        countryLabel  = new Label(Ui.largeFont, "ENGLAND");
        sidePanels[0] = new Sprite(GameState.panelAnim, 3);
        sidePanels[1] = new Sprite(GameState.panelAnim, 0);
        sidePanels[2] = new Sprite(GameState.panelAnim, 0);
        int panelHeight = GameState.panelAnim.frames[0].height;
        topY    = 0;
        middleY = 0;
        mapY    = middleY + panelHeight;
        bottomY = mapY    + mapAnim.frames[0].height;
        pitchPanelY = bottomY + panelHeight;
        final int previewWidth = Layout.scaleWidth(56);
        final int minPanelHeight = Layout.scaleHeight(44);
        // Panel with the arena preview in a left column and the pitch text or locked notice in a
        // right column, split at dividerX.
        pitchPanel = new BoundedView() {
            public int insetX;
            public int insetY;
            public int titleHeight;
            public int dividerX;

            {
                insetX          = Layout.scaleWidth(4);
                insetY          = Layout.scaleWidth(2);
                titleHeight     = Ui.smallFont.getHeight() + 2;
            }

            public final void layout() {
                // Height is the larger of the preview plus top and bottom insets and three text
                // rows. Example: preview 44 and inset 2 give 48, rows of 12 give 36, so the panel
                // is 48 tall.
                int paddedHeight     = minPanelHeight + 2 * this.insetY;
                int textHeight       = this.titleHeight * 3;
                bounds.height        = (paddedHeight > textHeight) ? paddedHeight : textHeight;
                // The divider sits after the preview plus one inset on each side of it.
                dividerX             = previewWidth + 2 * this.insetX;
            }

            private void drawPreview(Graphics g, int index, int x) {
                if (previewAnim != null) {
                    // Arenas up to GameState.unlocked[1] show their preview frame; higher ones
                    // show a locked frame.
                    if (index <= GameState.unlocked[1]) {
                        AnimPainter.paintFrame(g, previewAnim, index, x, bounds.y + insetY, null);
                    } else {
                        // The locked animation's frames are indexed one below the arena index.
                        AnimPainter.paintFrame(g, lockedAnim, index - 1, x, bounds.y + insetY, null);
                    }
                }
            }

            public final void paint(Graphics g) {
                // The clip is widened to twice the screen size and the flag cleared, so this
                // happens once per change of the flag.
                if (AnimSet.clipDirty) {
                    g.setClip(0, 0, Layout.screenWidth * 2, Layout.screenHeight * 2);
                    AnimSet.clipDirty = false;
                }
                g.setColor(4021049);
                g.fillRect(bounds.x, bounds.y, bounds.width, bounds.height);
                g.setColor(1910790);
                g.drawRect(bounds.x, bounds.y, bounds.width, bounds.height);
                g.drawLine(bounds.x + dividerX, bounds.y,
                           bounds.x + dividerX, bounds.y + bounds.height);
                g.drawLine(bounds.x + dividerX, bounds.y + titleHeight,
                           bounds.x + bounds.width, bounds.y + titleHeight);
                if (dragProgress < dragRange) {
                    // Slide the preview in from the left while the marker moves.
                    int x = lerp((int)(((long)dragProgress << 16) / dragRange),
                                 -previewWidth, bounds.x + insetX);
                    // Example: halfway through the glide t is 32768, so x lies midway between
                    // -previewWidth and the inset position.
                    drawPreview(g, getArenaIndex(), x);
                } else {
                    drawPreview(g, getArenaIndex(), bounds.x + insetX);
                }
                if (getArenaIndex() <= GameState.unlocked[1]) {
                    Ui.smallFont.drawString(g, "PITCH", bounds.x + dividerX + 2, bounds.y + 2, bounds);
                    Ui.smallFont.drawString(g, pitchDescriptions[getArenaIndex()][0],
                        bounds.x + dividerX + 2, bounds.y + 1 + titleHeight, bounds);
                    Ui.smallFont.drawString(g, pitchDescriptions[getArenaIndex()][1],
                        bounds.x + dividerX + 2, bounds.y + titleHeight * 2, bounds);
                } else {
                    Ui.smallFont.drawString(g, "LOCKED!", bounds.x + dividerX + 2, bounds.y + 2, bounds);
                    Ui.smallFont.drawString(g, "SELECT",   bounds.x + dividerX + 2, bounds.y + 1 + titleHeight, bounds);
                    Ui.smallFont.drawString(g, "ANOTHER",  bounds.x + dividerX + 2, bounds.y + titleHeight * 2, bounds);
                }
            }
        };
        // Must run before addComponent below, which places the panel using its computed height.
        pitchPanel.layout();
        // Each component is given the middle of its band; the two labels sit one pixel above it.
        addComponent(locationLabel, middleY + panelHeight / 2 - 1);
        addComponent(mapSprite,     mapY      + mapAnim.frames[0].height / 2);
        addComponent(countryLabel,  bottomY   + panelHeight  / 2 - 1);
        addComponent(pitchPanel,    pitchPanelY + pitchPanel.bounds.height / 2);
        layoutSprites();
    }

    /**
     * Failures are printed and ignored, and the screen carries on entering.
     */
    private static void loadAnims() {
        try {
            mapAnimFile.load();
            arenasAnimFile.load();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private static void releaseAnims() {
        try {
            mapAnimFile.release();
            arenasAnimFile.release();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Order matters: assets load first, labels and layout are refreshed for the current mode and
     * arena, and active is set last so painting starts only once this is done.
     */
    public final void onEnter() {
        loadAnims();
        selected = false;
        // A stale position outside 0 to 4 resets to 0 rather than wrapping.
        if (selectedArena < 0 || selectedArena > 4) {
            selectedArena = 0;
        }
        if (GameState.gameMode == 1) {
            titleLabel.setText(GameState.tourNames[GameState.tourStage]);
        } else if (GameState.multiplayerMode != 0) {
            titleLabel.setText("MULTIPLAYER");
        } else {
            titleLabel.setText(matchModes[GameState.gameMode]);
        }
        countryLabel.setText(countryNames[getArenaIndex()]);
        if (GameState.gameMode == 1) {
            locationLabel.setText("NEXT MATCH LOCATION");
        } else if (GameState.multiplayerMode == 2) {
            locationLabel.setText("WAITING FOR LOCATION");
        } else {
            locationLabel.setText("SELECT A LOCATION");
        }
        layoutSprites();
        // Track 2 is started only if it is not already current, so returning to the screen does
        // not restart the music.
        if (Sound.currentTrack != 2) {
            Sound.play(0, 2, true);
        }
        super.onEnter();
        active = true;
    }

    public final void animateIn() {
        Ui.animate(sidePanels[0], 16,     0, 300);
        Ui.animate(titleLabel,    18,   700, 300);
        Ui.animate(sidePanels[1], 16,   200, 300);
        Ui.animate(sidePanels[2], 16,   400, 300);
        Ui.animate(pitchPanel,    19,  1500, 750);
        Ui.animate(locationLabel, 16,  1200, 500);
        Ui.animate(mapSprite,     16,   700, 500);
        Ui.animate(countryLabel,  17,  1200, 500);
    }

    public final void animateOut() {
        Ui.animate(pitchPanel, 35, 0, 750);
        Ui.animate(mapSprite,  33, 0, 500);
    }

    /**
     * active is cleared first so paintScene stops drawing before the animation files are released.
     */
    public final void onExit() {
        active = false;
        super.onExit();
        releaseAnims();
    }

    /**
     * After the base layout the three side panels are pinned to the left edge at the tops of their
     * bands.
     */
    public final void layoutSprites() {
        super.layoutSprites();
        sidePanels[0].bounds.x = 0;
        sidePanels[0].bounds.y = topY;
        sidePanels[1].bounds.x = 0;
        sidePanels[1].bounds.y = middleY;
        sidePanels[2].bounds.x = 0;
        sidePanels[2].bounds.y = bottomY;
    }

    // Fixed-point interpolation: t is a 16.16 fraction between from and to.
    public static final int lerp(int t, int from, int to) {
        // The span to - from is made 16.16 and multiplied by t, then shifted back, and its
        // fraction is cut toward zero before from is added.
        int signBit = (t ^ (to - from < 0 ? -(-(to - from) << 16) : (to - from) << 16)) & 0x08000000;
        int product = (signBit != 0)
            ? -(int)(((long)(-t) * (to - from < 0 ? -(-(to - from) << 16) : (to - from) << 16)) >> 16)
            :  (int)(((long)t    * (to - from < 0 ? -(-(to - from) << 16) : (to - from) << 16)) >> 16);
        // Example: t 32768 (one half), from -56, to 4: the span 60 gives 30, so the result is -26.
        return from + ((product < 0) ? -(-product >> 16) : product >> 16);
    }

    private void drawCursor(Graphics g) {
        int w = Layout.scaleWidth(32);
        int h = Layout.scaleWidth(24);
        // Progress advances during paint, so the glide speed follows Application.deltaFixed; the
        // clamp keeps t within 0 to 65536.
        dragProgress += Application.deltaFixed;
        if (dragProgress < 0) {
            dragProgress = 0;
        } else if (dragProgress > dragRange) {
            dragProgress = dragRange;
        }
        int lerpT = (int)(((long)dragProgress << 16) / dragRange);
        // The target is the centre of the arena's location frame in map image pixels.
        int targetX = scaleX(locationOffsets[getArenaIndex()][0])
                    + locationAnim.frames[getArenaIndex()].width / 2;
        int targetY = scaleY(locationOffsets[getArenaIndex()][1])
                    + locationAnim.frames[getArenaIndex()].height  / 2;
        // At t 0 the marker is at the base point saved by normalizeSelection; at 65536 it sits on
        // the target.
        markerX = lerp(lerpT, baseX, targetX);
        markerY = lerp(lerpT, baseY, targetY);
        int cx = bounds.x + mapSprite.bounds.x + markerX;
        int cy = bounds.y + mapSprite.bounds.y + markerY;
        if (AnimSet.clipDirty) {
            g.setClip(0, 0, Layout.screenWidth * 2, Layout.screenHeight * 2);
            AnimSet.clipDirty = false;
        }
        // Dark shadow one pixel down-right, then the bright crosshair on top.
        g.setColor((getArenaIndex() <= GameState.unlocked[1]) ? 32512 : 8323072);
        g.drawLine(cx + 1, bounds.y + mapSprite.bounds.y,
                   cx + 1, bounds.y + mapSprite.bounds.y + mapSprite.bounds.height);
        g.drawLine(bounds.x + mapSprite.bounds.x, cy + 1,
                   bounds.x + mapSprite.bounds.x + mapSprite.bounds.width, cy + 1);
        g.drawRect(cx + 1 - w / 2, cy + 1 - h / 2, w, h);
        // Bright green for an unlocked arena and bright red for a locked one, over a
        // half-intensity shadow of the same colour.
        g.setColor((getArenaIndex() <= GameState.unlocked[1]) ? 65280 : 16711680);
        g.drawLine(cx, bounds.y + mapSprite.bounds.y,
                   cx, bounds.y + mapSprite.bounds.y + mapSprite.bounds.height);
        g.drawLine(bounds.x + mapSprite.bounds.x, cy,
                   bounds.x + mapSprite.bounds.x + mapSprite.bounds.width, cy);
        g.drawRect(cx - w / 2, cy - h / 2, w, h);
    }

    /**
     * With blinkStart 50 and blinkPeriod 200, animTick climbs from -200 until it passes 200, and
     * the frame shows only above 50, so it blinks.
     */
    private void drawLocationAnim(Graphics g) {
        animTick += Application.deltaMillis;
        if (animTick > blinkStart && locationAnim != null) {
            locationAnim.drawFrame(g, getArenaIndex(),
                bounds.x + mapSprite.bounds.x + scaleX(locationOffsets[getArenaIndex()][0]),
                bounds.y + mapSprite.bounds.y + scaleY(locationOffsets[getArenaIndex()][1]));
        }
        if (animTick > blinkPeriod) {
            animTick = -blinkPeriod;
        }
    }

    public final void paintScene(Graphics g) {
        if (!active) {
            return;
        }
        sidePanels[1].paint(g);
        // Bottom panel frame: 2 for a locked arena, 1 once chosen, otherwise 0.
        if (getArenaIndex() > GameState.unlocked[1]) {
            sidePanels[2].frame = 2;
        } else {
            sidePanels[2].frame = selected ? 1 : 0;
        }
        sidePanels[2].paint(g);
        // Components are drawn before the location frame and marker, so those two stay on top.
        super.paintScene(g);
        drawLocationAnim(g);
        drawCursor(g);
        // Arrows are hidden in tours because onKey ignores left and right there.
        if (GameState.gameMode != 1) {
            blinkCounter -= Application.deltaMillis;
            if (blinkCounter < 0) {
                // Adding 200 instead of resetting keeps the overshoot, so flips stay 200 units
                // apart on average.
                blinkCounter += 200;
                blinkPhase = 1 - blinkPhase;
            }
            GameState.leftArrowAnim.drawFrame(g, blinkPhase,
                countryLabel.bounds.x - GameState.leftArrowAnim.frames[0].width - 2,
                countryLabel.bounds.y + countryLabel.bounds.height / 2 - GameState.leftArrowAnim.frames[0].height / 2);
            GameState.rightArrowAnim.drawFrame(g, blinkPhase,
                countryLabel.bounds.x + countryLabel.bounds.width + 2,
                countryLabel.bounds.y + countryLabel.bounds.height / 2 - GameState.rightArrowAnim.frames[0].height / 2);
        }
    }

    public final void setPendingChoice(int choice) {
        pendingChoice = choice;
        // Timer 6 gets 1000 for choice 0 and 3500 for any other choice.
        Ui.setTimer(6, (pendingChoice == 0) ? 1000 : 3500);
    }

    public final void moveToPending() {
        if (selectedArena != pendingChoice) {
            // The marker is snapped to the current arena first, so the glide set up by
            // normalizeSelection starts from the old location; timer 7 is armed either way.
            markerX = scaleX(locationOffsets[getArenaIndex()][0])
                    + locationAnim.frames[getArenaIndex()].width / 2;
            markerY = scaleY(locationOffsets[getArenaIndex()][1])
                    + locationAnim.frames[getArenaIndex()].height  / 2;
            selectedArena = pendingChoice;
            normalizeSelection();
        }
        Ui.setTimer(7, 1500);
    }

    public final void selectArena() {
        // Accepted for an unlocked arena, or in multiplayer mode 2 whatever the lock state.
        if (getArenaIndex() <= GameState.unlocked[1] || GameState.multiplayerMode == 2) {
            selected = true;
            // In multiplayer, command 0 is sent instead of starting the match; in a tour the venue
            // is set from selectedArena first.
            if (GameState.multiplayerMode != 0) {
                Input.pendingCommand = 0;
                Input.sendCommand();
            } else {
                if (GameState.gameMode == 1) {
                    GameState.currentMatch.setVenue(GameState.venueFor(selectedArena));
                }
                GameApp.instance.startMatch(GameState.currentMatch);
            }
        }
    }

    private void normalizeSelection() {
        // Wraps into 0 to 4, so -1 becomes 4 and 5 becomes 0; the glide then restarts from the
        // marker's current point.
        while (selectedArena < 0) {
            selectedArena += countryNames.length;
        }
        while (selectedArena > countryNames.length - 1) {
            selectedArena -= countryNames.length;
        }
        countryLabel.setText(countryNames[getArenaIndex()]);
        baseX = markerX;
        baseY = markerY;
        dragProgress = 0;
        layoutSprites();
    }

    public final boolean onKey(int keyMask, int keyCode) {
        // Input is swallowed without moving the selection while waiting for a location in
        // multiplayer. During a tour, which fixes the venue, only left and right are swallowed.
        if (GameState.multiplayerMode == 2) {
            return true;
        }
        if (GameState.gameMode == 1) {
            // Bits 2 and 4 are cleared so the tour's fixed venue cannot change.
            keyMask &= ~6;
        }
        // Bit 2 steps back and bit 4 steps forward; normalizeSelection then wraps the result.
        if ((keyMask & 2) != 0) {
            selectedArena--;
        }
        if ((keyMask & 4) != 0) {
            selectedArena++;
        }
        if ((keyMask & 6) != 0) {
            normalizeSelection();
        }
        // Either bit of 0x210 confirms the current arena, and every key is consumed.
        if ((keyMask & 0x210) != 0) {
            selectArena();
        }
        return true;
    }
}
