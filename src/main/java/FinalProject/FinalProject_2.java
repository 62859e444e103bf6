/*
 * Runs a tile-based driving game as a state machine on the gk application framework:
 * update_game_state and redraw both switch on game_state, so each frame first advances the current
 * state and then draws it, while key_typed and mouse_clicked move between states. init loads
 * images, sounds and level 0. init_resources_from_file rebuilds the map, pods, map objects and
 * player start from a numbered level file whenever a level starts, restarts or is retried after a
 * death. During play update_mygame_state moves pods, projectiles and the player, resolves hits,
 * pickups and the exit, and centres the MapView, which draws the same shared vectors in layers.
 * The counters numPods, numGOBs and numMOBs must always equal their vectors' sizes, because every
 * loop runs to the counter rather than to size().
 */
package FinalProject;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.Random;
import java.util.Scanner;
import java.util.Vector;

import pwgk.gk;
import pwgk.gkApp;
import pwgk.gkCoord;
import pwgk.gkFont;
import pwgk.gkImage;
import pwgk.gkInput;
import pwgk.gkSound;

/**
 * Keeps all game state in fields shared by the update, draw and input callbacks, which the
 * framework calls through the overridden init, update_game_state, redraw, key_typed and
 * mouse_clicked.
 */
public class FinalProject_2 extends gkApp {
    private static Random rand = new Random ();
    /**
     * Game states dispatched by update_game_state and redraw. STATE_DEATH and STATE_LEVEL are
     * timed interludes that return to STATE_GAME once death_timer passes 300, and STATE_QUIT and
     * STATE_ERROR end the program once tick reaches cycles.
     */
    public static final int STATE_INIT      = 0;
    public static final int STATE_PAUSE     = 1;
    public static final int STATE_RULES     = 2;
    public static final int STATE_GAME      = 3;
    public static final int STATE_ERROR     = 4;
    public static final int STATE_END       = 5;
    public static final int STATE_DEATH     = 6;
    public static final int STATE_LEVEL     = 7;
    public static final int STATE_QUIT      = 8;
    
    /**
     * Powerup ids with three roles: a pod's kind as set by addPod, the player's active powerup,
     * and, added to GOB.GOB_PU, the type of a pickup lying on the map, so GOB.GOB_PU+PU_SPEED is a
     * speed pickup.
     */
    public static final int PU_NONE         = 0;
    public static final int PU_SPEED        = 1;
    public static final int PU_SLOW         = 2;
    public static final int PU_INVULNERABLE = 3;
    public static final int PU_SHOOT        = 4;
    public static final int PU_LASE         = 5;
    public static final int PU_ARMOR        = 6;
    public static final int PU_CLOAK        = 7;
    public static final int PU_CARBOMB      = 8;
    public static final int PU_AI           = 9;
    public static final int PU_PHASE        = 10;
    public static final int PU_BOUNCE       = 11;
    public static final int PU_MINE         = 12;
    public static final int PU_MELD         = 13;
    public static final int PU_JUMP         = 14;
    public static final int PU_NEWLIFE      = 15;
    
    /**
     * Read by both dispatch switches and changed only by the update and input methods of this
     * class.
     */
    int game_state;
    /**
     * The state that Continue on the pause screen returns to. It is paired with save_bg, which
     * holds the background colour to restore.
     */
    int save_state;
    
    // Init variables
    private boolean grow_flag=true, title1=false, title2=false;
    /**
     * Title-screen text: titleStr1 is drawn once title1 is set, and the rest once title2 is set.
     */
    private String titleStr1 = "Copper Falcon Studios";
    private String titleStr2 = "presents:";
    private String titleStr3 = "TURBO GAUNTLET";
    private String titleStr4 = "Press any key to start, [S] to skip instructions";
    private String classStr1 = "CS 499-2 Virtual Worlds - Fall 2006";
    private String cpyrtStr1 = "Software copyright 2006 by Jordan Q. Avery";
    
    // Rules variables
    private String rulesStr1 = "To play, use A W S D or the arrow keys to guide your pod from start to finish.";
    /**
     * Text for the three rules screens: the rulesStr lines form screen 0, rulesbStr lines form
     * screen 1 with pickups beside the matching player image, and rulescStr lines form screen 2
     * with enemies and map markers; rulesStr9 closes every screen.
     */
    private String rulesStr2 = "You have 5 lives to begin with.  If your pod collides with another or is hit by";
    private String rulesStr3 = "fire from another pod, you will lose a life and have to start the level again.";
    private String rulesStr4 = "You get points by getting to the finish and by passing over certain map positions.";
    private String rulesStr5 = "Other spots will grant powerups to help you. If it doesn't move it won't kill you.";
    private String rulesStr6 = "[Space] or the mouse1 button fires weapons  - if you have a weapon powerup. [Space]";
    private String rulesStr7 = "also allows you to jump over enemies (and powerups) if you have the jump power.";
    private String rulesStr8 = "+/- changes the music volume. [P] pauses the game and [Esc] ends the program.";
    private String rulesStr9 = "Press any key to continue.";
    private String rulesbStr1 = "Player";
    private String rulesbStr2 = "Speed Powerup                Fast Player";
    private String rulesbStr3 = "Slow Powerup                 Player with Slow";
    private String rulesbStr4 = "Gun                          Player with Gun";
    private String rulesbStr5 = "Laser                        Player with Laser";
    private String rulesbStr6 = "Mines                        Mine-laying Player";
    private String rulesbStr7 = "Cloak                        Cloaked Player";
    private String rulesbStr8 = "Armor                        Armored Player";
    private String rulesbStr9 = "Invulnerability              Invulnerable Player";
    private String rulesbStrA = "Phase Shift                  Phased Player";
    private String rulesbStrB = "Jump Powerup                 Player with Jump";
    private String rulesbStrC = "Extra Life                   Player jumping";
    private String rulescStr1 = "Enemy                        Start location";
    private String rulescStr2 = "Fast Enemy                   End Location";
    private String rulescStr3 = "Shooting Enemy               Bonus points";
    private String rulescStr4 = "Proximity Bomb               Mine";
    private String rulescStr5 = "Cloaked Enemy";
    private String rulescStr6 = "Armored Enemy";
    private String rulescStr7 = "Invulnerable Enemy";
    
    // Game variables
    private String gameStr  = "Game Over";
    /**
     * Game-over text; gameStr2 has the score appended when it is drawn.
     */
    private String gameStr2 = "Your Score: ";
    private String gameStr3 = "(R)estart or (Q)uit?";
    
    // Pause variables
    private String pauseStr1 = "Game Paused";
    private String pauseStr2 = "(C)ontinue, (R)estart, (I)nstructions, or (Q)uit?";
    
    // HUD variables
    private String scoreStr      = "SCORE: ";
    
    // Quit variables
    private String endStr     = "Thanks for playing!";
    /**
     * Credit lines drawn under endStr on the quit screen.
     */
    private String creditStr1 = "Programming by Jordan Avery and Sam Whitford";
    private String creditStr2 = "Graphics by Jordan Avery";
    private String creditStr3 = "'Drive the Hell Out of Here' is copyright Steve Vai";
    private String creditStr4 = "'Just Like Lightnin' ' is copyright Joe Satriani";
    private String creditStr5 = "Plasma Core game engine courtesy of Sam Whitford";
    private String creditStr6 = "Thanks to Chris and Dana for help and ideas.";
    
    // Error variables
    private String errorStr = "Error Occurred: Program Exiting";
    /**
     * Shown by draw_level_state while the next level waits to start.
     */
    private String levelStr = "LEVEL COMPLETED";
    
    // Title delay and game progress
    private int titleDelay=0;
    /**
     * score and lives carry across levels and retries, and only a restart resets them. levels is
     * the level count read from the first level file's header, and cur_level is the zero-based
     * index used to build each level file name.
     */
    int score, lives, levels, cur_level;

    /**
     * These counts must match the sizes of pod, gob and mob. Every add and every removal updates
     * both, and the loops in this class stop at the counts.
     */
    private int numPods, maxPods, numGOBs, maxGOBs, numMOBs;
    /**
     * entity, gobject and mobject are scratch references reused by the loader, addPod, addMOB,
     * shoot, mine, the update loops and MapView.draw. Each user assigns them before reading, so
     * they carry nothing from one call to the next.
     */
    private Pod entity;
    private GOB gobject;
    /**
     * The live contents of the current level, public so other classes can reach them; each level
     * load replaces them with new vectors.
     */
    public Vector<Pod> pod; public Vector<GOB> gob; public Vector<MOB> mob;
    private MOB mobject;
    public Player player;
    
    /**
     * Recreated by init_resources_from_file as soon as the header gives the width; map_view wraps
     * the same map and is recreated with it.
     */
    private map map;
    private MapView map_view;
    private int map_w, map_h;
    private int mapx, mapy;
    
    private TileSet tileset;
    
    // Image objects
    private gkImage draw_obj;
    private gkImage Flion_Img,Flion_Av;
    private gkImage player1,player2,player3,player4,player5,player6,player7,player8,player9,playera,playerb,playerc,playerd,playere,playerf;
    private gkImage pod1,pod2,pod3,pod4,pod5,pod6,pod7,pod8;
    private gkImage mob1,mob2,mob3;
    private gkImage gob1,gob2,gob3,gob4,gob5,gob6;
    private gkImage pu1,pu2,pu3,pu4,pu5,pu6,pu7,pu8,pu9,pua,pub,puc,pud;

    /**
     * Position, scale and image for the animated picture on the title, game-over and quit screens;
     * every transition into those screens sets all three together.
     */
    private gkCoord draw_pos;
    private double scale;
    /**
     * The display centre, and a point 150 pixels above it where the avatar sits on the end and
     * quit screens; both are computed once in init from the display size.
     */
    private gkCoord center, centerup;
    private int game_background = 0xFF009797;
    private int ground_color = 0xFF86FF86,background = 0xFFFFFFFF,save_bg;

    private boolean flicker = false;
    
    private gkSound GameTrack,MenuTrack;
    /**
     * Frame counter shared by several features. update_mygame_state advances it, and shoot and
     * mine limit their rate with it. Level loads reset it to 0, and the quit and error states
     * reuse it as a countdown to cycles.
     */
    public static int tick=0;
    /**
     * While true, update_mygame_state stops advancing tick.
     */
    private boolean halt=false;
    /**
     * cycles is the countdown length, 450 updates, for the quit and error screens. death_timer
     * counts the frames of the death and level-complete interludes.
     */
    private int cycles,death_timer;
    
    private gkFont systemfnt;
    
    /**
     * rule_scr selects which of the three rules screens, 0 to 2, draw_rules_state shows.
     */
    private int msg=0, rule_scr=0;
    
    /**
     * Entry point: builds the game and calls its inherited run method.
     */
    public static void main(String[] args) {
        new FinalProject_2().run();
    }
    
    /**
     * Loads every image and sound, sets the starting score, lives and level, reads level 0, and
     * leaves the title picture at scale 0 ready to animate. The level file is read only after
     * player and tileset exist, because parsing places the player and takes tiles from the
     * tileset.
     */
    @Override
    public void init () {
        // Image resources
    	gob1 = new gkImage("/res/gob1.png"); gob1.set_handle(5);
    	gob2 = new gkImage("/res/gob2.png"); gob2.set_handle(5);
    	gob3 = new gkImage("/res/gob3.png"); gob3.set_handle(5);
    	gob4 = new gkImage("/res/gob4.png"); gob4.set_handle(5);
    	gob5 = new gkImage("/res/gob5.png"); gob5.set_handle(5);
    	gob6 = new gkImage("/res/gob6.png"); gob6.set_handle(5);
    	
    	mob1 = new gkImage("/res/mob1.png"); mob1.set_handle(5);
    	mob2 = new gkImage("/res/mob2.png"); mob2.set_handle(5);
    	mob3 = new gkImage("/res/mob3.png"); mob3.set_handle(5);
    	
    	pod1 = new gkImage("/res/pod1.png"); pod1.set_handle(5);
    	pod2 = new gkImage("/res/pod2.png"); pod2.set_handle(5);
    	pod3 = new gkImage("/res/pod3.png"); pod3.set_handle(5);
    	pod4 = new gkImage("/res/pod4.png"); pod4.set_handle(5);
    	pod5 = new gkImage("/res/pod5.png"); pod5.set_handle(5);
    	pod6 = new gkImage("/res/pod6.png"); pod6.set_handle(5);
    	pod7 = new gkImage("/res/pod7.png"); pod7.set_handle(5);
    	pod8 = new gkImage("/res/pod8.png"); pod8.set_handle(5);
    	
    	player1 = new gkImage("/res/player1.png"); player1.set_handle(5);
    	player2 = new gkImage("/res/player2.png"); player2.set_handle(5);
    	player3 = new gkImage("/res/player3.png"); player3.set_handle(5);
    	player4 = new gkImage("/res/player4.png"); player4.set_handle(5);
    	player5 = new gkImage("/res/player5.png"); player5.set_handle(5);
    	player6 = new gkImage("/res/player6.png"); player6.set_handle(5);
    	player7 = new gkImage("/res/player7.png"); player7.set_handle(5);
    	player8 = new gkImage("/res/player8.png"); player8.set_handle(5);
    	player9 = new gkImage("/res/player9.png"); player9.set_handle(5);
    	playera = new gkImage("/res/playera.png"); playera.set_handle(5);
    	playerb = new gkImage("/res/playerb.png"); playerb.set_handle(5);
    	playerc = new gkImage("/res/playerc.png"); playerc.set_handle(5);
    	playerd = new gkImage("/res/playerd.png"); playerd.set_handle(5);
    	playere = new gkImage("/res/playere.png"); playere.set_handle(5);
    	playerf = new gkImage("/res/playerf.png"); playerf.set_handle(5);
    	
    	pu1 = new gkImage("/res/pu1.png"); pu1.set_handle(5);
    	pu2 = new gkImage("/res/pu2.png"); pu2.set_handle(5);
    	pu3 = new gkImage("/res/pu3.png"); pu3.set_handle(5);
    	pu4 = new gkImage("/res/pu4.png"); pu4.set_handle(5);
    	pu5 = new gkImage("/res/pu5.png"); pu5.set_handle(5);
    	pu6 = new gkImage("/res/pu6.png"); pu6.set_handle(5);
    	pu7 = new gkImage("/res/pu7.png"); pu7.set_handle(5);
    	pu8 = new gkImage("/res/pu8.png"); pu8.set_handle(5);
    	pu9 = new gkImage("/res/pu9.png"); pu9.set_handle(5);
    	pua = new gkImage("/res/pua.png"); pua.set_handle(5);
    	pub = new gkImage("/res/pub.png"); pub.set_handle(5);
    	puc = new gkImage("/res/puc.png"); puc.set_handle(5);
    	pud = new gkImage("/res/pud.png"); pud.set_handle(5);
    	
        Flion_Img  = new gkImage("/res/Flion Background.jpg");
        Flion_Img.set_handle(5);
        Flion_Av = new gkImage("/res/flionav2.png");
        Flion_Av.set_handle(5);
        
        // Audio Resources
        GameTrack = new gkSound("/res/Lightning.mp3",true);
        // Both tracks loop. Each state's update method starts the track it needs and stops the
        // other one.
        GameTrack.set_repeat(true);
        MenuTrack = new gkSound("/res/Drive The Hell Out Of Here.mp3",true);
        MenuTrack.set_repeat(true);

        // Starting values; the restart paths in key_typed set score, lives, cur_level and cycles
        // back to these same numbers.
        score = 0;
        lives = 5;
        cur_level = 0;
        // Default level count, kept only if level 0's header line has no third value.
        levels = 10;
        cycles = 450;
        maxPods = 50;
        maxGOBs = 50;
        player = new Player();
        tileset = new TileSet();
        // Level files are named by index, so level 0 reads Mapdata0.txt from ../data/res relative
        // to the working directory.
        init_resources_from_file("../data/res/Mapdata"+cur_level+".txt");
        center   = new gkCoord(gk.gfx.display_width/2, gk.gfx.display_height/2);
        centerup = new gkCoord(gk.gfx.display_width/2, gk.gfx.display_height/2-150);
        gk.set_window_title("CS 499-2 Final Project 'Turbo Gauntlet' by Jordan Avery");
        systemfnt = new gkFont( "/res/font_system16.png", false );
        // The title screen starts with the picture at scale 0 so that update_init_state can grow
        // it.
        game_state = STATE_INIT;
        scale = 0.0;
        draw_pos = center;
        draw_obj = Flion_Img;
    }
    
    /**
     * Rebuilds the level from a text file, skipping lines that start with #. A header section
     * gives the height, then the width, which creates the map and its view; on level 0 a third
     * number on the width's line sets levels. Every later line is one map row, top to bottom, with
     * one number per column. An IOException is only traced, and the level keeps whatever was read
     * before it.
     */
    public void init_resources_from_file( String path ) {
        // x and y are the column and row of the next tile value; x goes back to 0 at the end of
        // each row.
        int x = 0, y = 0;
        Tile tile;
        // The most recent gate of each kind, used to link a pair both ways, whichever of the two
        // appears later in the file.
        GOB gateB = null, gateA = null;
        pod = new Vector<Pod>(numPods);
        gob = new Vector<GOB>(numGOBs);
        mob = new Vector<MOB>();
        // The counters are zeroed with the new vectors so that they match the empty lists. Setting
        // map_w and map_h to 0 makes the header loop read fresh dimensions.
        numGOBs = 0;numPods = 0;numMOBs = 0;map_w = 0; map_h = 0;

        try {
            Scanner input = new Scanner( new FileInputStream(path) );
            while( input.hasNextLine() && map_w == 0 )
            {
                // Get a line at a time from the input file
                String s = input.nextLine().trim();

                // Comment line
                if( s.startsWith("#") ) continue;

                // Parse numbers out of this line.
                Scanner line = new Scanner( s.replaceAll(":"," : ") );

                while( line.hasNext() )
                {
                    // Header values: map height, map width, then level count
                    int value = line.nextInt();
                    if(map_h==0)
                    {
                        map_h = value;
                    }
                    else
                    {
                        if(map_w==0)
                        {
                            map_w = value;
                            map = new map(map_w,map_h,tileset);
                            map_view = new MapView(map);
                        }
                        else
                        {
                            // Only the first level file sets the level count; on other levels a
                            // third header value is traced and otherwise ignored.
                            if(cur_level==0){levels = value;}
                            else
                            {
                                gk.trace( "Unexpected value - "+value );
                            }
                        }
                    }
                }
            }
            // Map section: each remaining non-comment line is one row, blank ones included,
            // because y advances after each such line even when it holds no numbers.
            while( input.hasNextLine() )
            {
                // Get a line at a time from the input file
                String s = input.nextLine().trim();

                // Comment line
                if( s.startsWith("#") ) continue;

                // Parse numbers out of this line.
                Scanner line = new Scanner( s.replaceAll(":"," : ") );

                while( line.hasNext() )
                {
                    // Each number holds the tile (low 5 bits) and the object placed on it.
                    int value = line.nextInt();
                    // Negative values are traced and skipped, but they still use up a column
                    // because x advances for them too.
                    if(value>=0)
                    {
                        // value%32 picks the tile: 0 to 17 select the matching tileset entry and
                        // 18 to 31 fall back to Tile00. For example, 291 is 9*32+3, which gives
                        // Tile03 with the start location on it.
                        switch(value%32)
                        {
                            case 0:  tile = tileset.Tile00; break;
                            case 1:  tile = tileset.Tile01; break;
                            case 2:  tile = tileset.Tile02; break;
                            case 3:  tile = tileset.Tile03; break;
                            case 4:  tile = tileset.Tile04; break;
                            case 5:  tile = tileset.Tile05; break;
                            case 6:  tile = tileset.Tile06; break;
                            case 7:  tile = tileset.Tile07; break;
                            case 8:  tile = tileset.Tile08; break;
                            case 9:  tile = tileset.Tile09; break;
                            case 10: tile = tileset.Tile10; break;
                            case 11: tile = tileset.Tile11; break;
                            case 12: tile = tileset.Tile12; break;
                            case 13: tile = tileset.Tile13; break;
                            case 14: tile = tileset.Tile14; break;
                            case 15: tile = tileset.Tile15; break;
                            case 16: tile = tileset.Tile16; break;
                            case 17: tile = tileset.Tile17; break;
                            default: tile = tileset.Tile00; break;
                        }
                        // The tile is set before the object switch because pod and player
                        // placement below query this tile's open sides.
                        map.setTile(x,y,tile);
                        // value/32 picks what sits on the tile: 0 and anything above 27 place
                        // nothing, 1 to 8 place a pod of a given kind, 9 to 14 place the start,
                        // the exit, a bonus, the gates and a trap, and 15 to 27 place powerup
                        // pickups.
                        switch(value/32)
                        {
                            // For example, 40 is 1*32+8, a plain pod on Tile08, while 72 is
                            // 2*32+8, a speed pod on the same tile.
                            case 1:  addPod(PU_NONE,x,y); break;
                            case 2:  addPod(PU_SPEED,x,y); break;
                            case 3:  addPod(PU_SHOOT,x,y); break;
                            case 4:  addPod(PU_INVULNERABLE,x,y); break;
                            case 5:  addPod(PU_ARMOR,x,y); break;
                            case 6:  addPod(PU_CLOAK,x,y); break;
                            case 7:  addPod(PU_CARBOMB,x,y); break;
                            case 8:  addPod(PU_AI,x,y); break;
                            case 9:  //Start location
                            // The start marker also positions the player; if a file has several,
                            // the last one read decides where the player begins.
                            gobject = new GOB();
                            gobject.setMapPos(x,y);
                            gobject.setGOBType(GOB.GOB_START);
                            gob.add(gobject);
                            numGOBs++;
                            player.setMapPos(x,y);
                            player.powerup = PU_NONE;
                            // Picks random entry sides until CheckDir accepts one; the tile needs
                            // at least one open side, or this loop does not finish.
                            player.setFromDir(rand.nextInt(4));
                            while(!map.getTile(x,y).CheckDir(player.from_dir))
                            {
                                player.setFromDir(rand.nextInt(4));
                            }
                            // The heading is the side the tile routes the entry side to. The
                            // queued turn starts equal to it, so the player keeps going until a
                            // key changes it.
                            player.setToDir(map.getTile(x,y).get_exit_dir(player.from_dir));
                            player.setNextDir(player.to_dir);
                            // Place the player at the edge it enters from
                            switch(player.from_dir)
                            {
                                // Entry-side pixel offsets inside the 32-pixel tile: side 0 puts
                                // the player at the middle of the left edge (0,16), side 1 at the
                                // top edge, side 2 at the right edge (31,16) and side 3 at the
                                // bottom edge.
                                case 0: player.setTilePos(0,16);  break;
                                case 1: player.setTilePos(16,0);  break;
                                case 2: player.setTilePos(31,16); break;
                                case 3: player.setTilePos(16,31); break;
                            }
                            break;
                            case 10: // Exit
                            gobject = new GOB();
                            gobject.setMapPos(x,y);
                            gobject.setGOBType(GOB.GOB_END);
                            gob.add(gobject);
                            numGOBs++;
                            break;
                            case 11: // Bonus Points
                            gobject = new GOB();
                            gobject.setMapPos(x,y);
                            gobject.setGOBType(GOB.GOB_BONUS);
                            gob.add(gobject);
                            numGOBs++;
                            break;
                            case 12: // Gate A
                            // Each new gate links to the most recent gate of the other kind. With
                            // gates A1, B1, A2 in file order, A2 and B1 end up linked to each
                            // other, while A1 still points to B1.
                            gobject = new GOB();
                            gobject.setMapPos(x,y);
                            gobject.setGOBType(GOB.GOB_WARPA);
                            gateA = gobject;
                            if(gateB != null){gateA.jump_to = gateB; gateB.jump_to = gateA;}
                            gob.add(gobject);
                            numGOBs++;
                            break;
                            case 13: // Gate B
                            gobject = new GOB();
                            gobject.setMapPos(x,y);
                            gobject.setGOBType(GOB.GOB_WARPB);
                            gateB = gobject;
                            if(gateA != null){gateA.jump_to = gateB; gateB.jump_to = gateA;}
                            gob.add(gobject);
                            numGOBs++;
                            break;
                            case 14: // Spare
                            // Code 14 places an active-trap object; the pickup switch in
                            // update_mygame_state has no case for it, so driving over it does
                            // nothing there.
                            gobject = new GOB();
                            gobject.setMapPos(x,y);
                            gobject.setGOBType(GOB.GOB_TRAP_ACTIVE);
                            gob.add(gobject);
                            numGOBs++;
                            break;
                            // Powerup GOB types are GOB_PU + powerup id
                            case 15: 
                            gobject = new GOB();
                            gobject.setMapPos(x,y);
                            // Codes 15 to 27 do not follow the order of the PU constants: code 15
                            // is PU_SPEED (1), but code 20 is PU_CLOAK (7) and code 21 is PU_ARMOR
                            // (6).
                            gobject.setGOBType(GOB.GOB_PU+PU_SPEED);
                            gob.add(gobject);
                            numGOBs++;
                            break;
                            case 16: 
                            gobject = new GOB();
                            gobject.setMapPos(x,y);
                            gobject.setGOBType(GOB.GOB_PU+PU_SLOW);
                            gob.add(gobject);
                            numGOBs++;
                            break;
                            case 17: 
                            gobject = new GOB();
                            gobject.setMapPos(x,y);
                            gobject.setGOBType(GOB.GOB_PU+PU_INVULNERABLE);
                            gob.add(gobject);
                            numGOBs++;
                            break;
                            case 18: 
                            gobject = new GOB();
                            gobject.setMapPos(x,y);
                            gobject.setGOBType(GOB.GOB_PU+PU_SHOOT);
                            gob.add(gobject);
                            numGOBs++;
                            break;
                            case 19: 
                            gobject = new GOB();
                            gobject.setMapPos(x,y);
                            gobject.setGOBType(GOB.GOB_PU+PU_LASE);
                            gob.add(gobject);
                            numGOBs++;
                            break;
                            case 20: 
                            gobject = new GOB();
                            gobject.setMapPos(x,y);
                            gobject.setGOBType(GOB.GOB_PU+PU_CLOAK);
                            gob.add(gobject);
                            numGOBs++;
                            break;
                            case 21: 
                            gobject = new GOB();
                            gobject.setMapPos(x,y);
                            gobject.setGOBType(GOB.GOB_PU+PU_ARMOR);
                            gob.add(gobject);
                            numGOBs++;
                            break;
                            case 22: 
                            gobject = new GOB();
                            gobject.setMapPos(x,y);
                            gobject.setGOBType(GOB.GOB_PU+PU_PHASE);
                            gob.add(gobject);
                            numGOBs++;
                            break;
                            case 23: 
                            gobject = new GOB();
                            gobject.setMapPos(x,y);
                            gobject.setGOBType(GOB.GOB_PU+PU_BOUNCE);
                            gob.add(gobject);
                            numGOBs++;
                            break;
                            case 24: 
                            gobject = new GOB();
                            gobject.setMapPos(x,y);
                            gobject.setGOBType(GOB.GOB_PU+PU_MINE);
                            gob.add(gobject);
                            numGOBs++;
                            break;
                            case 25: 
                            gobject = new GOB();
                            gobject.setMapPos(x,y);
                            gobject.setGOBType(GOB.GOB_PU+PU_MELD);
                            gob.add(gobject);
                            numGOBs++;
                            break;
                            case 26: 
                            gobject = new GOB();
                            gobject.setMapPos(x,y);
                            gobject.setGOBType(GOB.GOB_PU+PU_JUMP);
                            gob.add(gobject);
                            numGOBs++;
                            break;
                            case 27: 
                            gobject = new GOB();
                            gobject.setMapPos(x,y);
                            gobject.setGOBType(GOB.GOB_PU+PU_NEWLIFE);
                            gob.add(gobject);
                            numGOBs++;
                            break;
                            default: break;
                        }
                    }
                    else
                    {
                        gk.trace( "Value out of bounds - "+value );
                    }
                    x++;
                }
                // At the end of a row, the next line fills row y+1 starting from column 0.
                y++;x=0;
            }
            input.close();
        }
        catch(IOException e)
        {
            // Only an IOException, such as a missing file, is caught here, and the level keeps
            // whatever was read so far.
            gk.trace( "Error reading file" );
        }
    }
    
    /**
     * Creates a pod on tile (x,y), which must already be set. It enters from a random open side
     * and heads for the exit the tile gives for that side, placed the same way as the player
     * start. pw_up becomes the pod's kind. Armored pods start with 30 armor, which takes 15 bullet
     * hits or 6 laser hits to empty before a further hit destroys them.
     */
    public void addPod(int pw_up,int x, int y)
    {
        entity = new Pod();
        entity.setMapPos(x,y);
        entity.setFromDir(rand.nextInt(4));
        while(!map.getTile(x,y).CheckDir(entity.from_dir))
        {
            entity.setFromDir(rand.nextInt(4));
        }
        entity.setToDir(map.getTile(x,y).get_exit_dir(entity.from_dir));
        switch(entity.from_dir)
        {
            case 0: entity.setTilePos(0,16);  break;
            case 1: entity.setTilePos(16,0);  break;
            case 2: entity.setTilePos(31,16); break;
            case 3: entity.setTilePos(16,31); break;
        }
        entity.powerup = pw_up;
        if(pw_up == PU_ARMOR)
        {
            entity.armor = 30;
        }
        // The vector and the counter grow together so that numPods stays equal to pod.size().
        pod.add(entity);
        numPods++;
    }
    
    /**
     * Adds a projectile of the given MOB type at world pixel position (x,y), travelling in dir,
     * and keeps numMOBs in step with mob.
     */
    public void addMOB(int type,int x, int y, int dir)
    {
        mobject = new MOB();
        mobject.setWorldPos(x,y);
        mobject.setToDir(dir);
        mobject.mob_type = type;
        mob.add(mobject);
        numMOBs++;
    }
    
    /**
     * Returns the same text that init sets as the window title.
     */
    public String get_title () {
        return "CS 499-2 Final Project 'Turbo Gauntlet' by Jordan Avery";
    }
    
    /**
     * Advances one frame of the active state; any value without a case goes to error_state.
     */
    @Override
    public void update_game_state () {
        switch(game_state)
        {
            case STATE_INIT:  update_init_state();  break;
            case STATE_PAUSE: update_pause_state(); break;
            case STATE_RULES: update_rules_state(); break;
            case STATE_GAME:  update_mygame_state();break;
            case STATE_ERROR: error_state();        break;
            case STATE_END:   update_end_state();   break;
            case STATE_DEATH: update_death_state(); break;
            case STATE_LEVEL: update_level_state(); break;
            case STATE_QUIT:  update_quit_state();  break;
            default: error_state();
        }
    }
    
    /**
     * Title animation: scale rises by 0.01 per frame from 0 to at least 1.0 (about 100 frames),
     * then grow_flag flips and scale falls back to 0.5 (about 50 frames). At that point title1
     * shows the first line, and after 30 more frames title2 shows the rest. The menu track is
     * started and the game track stopped every frame, so coming back here from play switches the
     * music.
     */
    public void update_init_state()
    {
        if(scale < 1.0 && grow_flag == true)
        {
            scale+=0.01;
        }
        if(scale >= 1.0) grow_flag = false;
        if(scale > 0.5 && grow_flag == false)
        {
            scale-=0.01;
        }
        if(scale <= 0.5 && grow_flag == false) title1 = true;
        if(title1)
        {
            if(titleDelay >= 30) title2 = true;
            else titleDelay++;
        }
        if(MenuTrack.is_playing() == false){MenuTrack.play(0.5);}
        if(GameTrack.is_playing() == true)GameTrack.stop();
    }
    
    /**
     * The rules screens only manage music here; key_typed and mouse_clicked change the screens.
     */
    public void update_rules_state()
    {
        if(GameTrack.is_playing() == true)GameTrack.stop();
        if(MenuTrack.is_playing() == false){MenuTrack.play(0.5);}
    }
    
    /**
     * One frame of play in a fixed order: music, tick, held-key steering, pod and projectile
     * movement, the player's move, fire and jump, powerup expiry, then collisions with pods,
     * projectiles and map objects, and finally centring the view. A collision that costs a life or
     * reaches the exit returns at once, so the remaining checks of that frame are skipped.
     */
    public void update_mygame_state()
    {
        if(MenuTrack.is_playing() == true)MenuTrack.stop();
        if(GameTrack.is_playing() == false)GameTrack.play(0.5);
        // tick drives the fire and mine rate limits, so it advances before the fire checks below.
        if(!halt){tick++;}
        
        // A
        if(gk.input.key_state[30])
        {
            // Held keys are polled every frame through key_state, and setNextDir only queues the
            // turn for the player's move. Direction numbers run 0 left, 1 up, 2 right and 3 down,
            // the same as the offsets in shoot.
            player.setNextDir(0);
        }
        // Left
        if(gk.input.key_state[203])
        {
            player.setNextDir(0);
        }
        // D
        if(gk.input.key_state[32])
        {
            player.setNextDir(2);
        }
        // Right
        if(gk.input.key_state[205])
        {
            player.setNextDir(2);
        }
        // W
        if(gk.input.key_state[17])
        {
            player.setNextDir(1);
        }
        // Up
        if(gk.input.key_state[200])
        {
            player.setNextDir(1);
        }
        // S
        if(gk.input.key_state[31])
        {
            player.setNextDir(3);
        }
        // Down
        if(gk.input.key_state[208])
        {
            player.setNextDir(3);
        }
        for(int i=0;i<numPods;i++)
        {
            // While the player holds PU_SLOW, every pod and projectile calls moves instead of
            // move, for as long as that powerup's 1800-frame timer runs.
            if(player.powerup == PU_SLOW)pod.elementAt(i).moves(map);
            else pod.elementAt(i).move(map);
        }
        for(int i=0;i<numMOBs;i++)
        {
            if(player.powerup == PU_SLOW)mob.elementAt(i).moves(map);
            else mob.elementAt(i).move(map);
            // A projectile is dropped once its world pixel position leaves the map's pixel area of
            // width*32 by height*32. removeElementAt(i--) together with the counter decrement
            // keeps the loop on the element that slides into slot i.
            if(mob.elementAt(i).world_pos_x < 0 || mob.elementAt(i).world_pos_y < 0 || mob.elementAt(i).world_pos_x > map.getWidth()*32 || mob.elementAt(i).world_pos_y > map.getHeight()*32)
            {
                mob.removeElementAt(i--);
                numMOBs--;
            }
        }
        // The player moves after pods and projectiles, so the collision checks below compare
        // everyone's new positions.
        player.move(map);
        // Space
        if(gk.input.key_pressed(57))
        {
            // Space fires a laser or a bullet along the current heading, starts or continues a
            // jump, or lays a mine behind the player, depending on the active powerup; shoot and
            // mine apply their own tick limits.
            if(player.powerup == PU_LASE){shoot(player.world_pos_x,player.world_pos_y,player.to_dir,true,true);}
            if(player.powerup == PU_SHOOT){shoot(player.world_pos_x,player.world_pos_y,player.to_dir,false,true);}
            if(player.powerup == PU_JUMP){jump();}
            if(player.powerup == PU_MINE){mine(player.my_pos_x,player.my_pos_y,player.from_dir);}
        }
        else
        {
            // Releasing Space while holding the jump powerup clears jump_timer, so the next press
            // starts a fresh 15-frame jump.
            if(player.powerup == PU_JUMP){player.jump_timer = 0;}
        }
        // power_timer counts down by one per frame. At 0 the powerup and any armor are cleared,
        // and this happens every frame while the timer stays at 0, so each pickup sets the powerup
        // and the timer together.
        if(player.power_timer > 0){player.power_timer--;}
        if(player.power_timer == 0){player.powerup = PU_NONE;player.armor = 0;}
        for(int i=0;i<numPods;i++)
        {
            entity = pod.elementAt(i);
            // A pod kills on contact, and a car-bomb pod also kills when it is only close to the
            // player, tested by ProximityChk on its world position.
            if((entity.powerup == PU_CARBOMB && player.ProximityChk(entity.world_pos_x,entity.world_pos_y)) || player.CrashChk(entity,map))
            {
                // An invulnerable player destroys the pod instead of losing a life.
                if(player.powerup != PU_INVULNERABLE)
                {
                    lives--;
                    // On the last life: stop the music, reset tick and switch to the game-over
                    // screen, with the avatar at scale 1.5 above the centre.
                    if(lives < 1)
                    {
                        GameTrack.stop();
                        tick=0;
                        background = 0xFFFFFF00;
                        scale = 1.5;
                        draw_pos = centerup;
                        draw_obj = Flion_Av;
                        game_state = STATE_END;
                        return;
                    }
                    else
                    {
                        // Otherwise the 300-frame death interlude starts; death_timer must be 0 so
                        // that update_death_state counts it from the beginning.
                        death_timer = 0;
                        game_state = STATE_DEATH;
                        return;
                    }
                }
                else
                {
                    pod.removeElementAt(i--);
                    numPods--;
                }
            }
            // Shooting pods fire only when exactly aligned with the player in pixels on x or y,
            // and never while the player is phased or cloaked. The shot goes toward the player: a
            // pod above the player, with the smaller y, fires down along side 3. Shots can happen
            // only on frames where tick is a multiple of 4.
            if(entity.powerup == PU_SHOOT && player.powerup != PU_PHASE && player.powerup != PU_CLOAK)
            {
                if(entity.world_pos_x == player.world_pos_x)
                {
                    if(entity.world_pos_y < player.world_pos_y)
                    {
                        shoot(entity.world_pos_x,entity.world_pos_y,3,false,false);
                    }
                    else
                    {
                        shoot(entity.world_pos_x,entity.world_pos_y,1,false,false);
                    }
                }
                if(entity.world_pos_y == player.world_pos_y)
                {
                    if(entity.world_pos_x < player.world_pos_x)
                    {
                        shoot(entity.world_pos_x,entity.world_pos_y,2,false,false);
                    }
                    else
                    {
                        shoot(entity.world_pos_x,entity.world_pos_y,0,false,false);
                    }
                }
            }
        }
        // Projectile pass: each projectile is checked first against the player, then against the
        // pods.
        for(int i=0;i<numMOBs;i++)
        {
            mobject = mob.elementAt(i);
            // After contact with the player, the projectile is removed, unless the hit costs a
            // life; in that case the method returns first.
            if(player.MCrashChk(mobject.world_pos_x,mobject.world_pos_y))
            {
                if(player.powerup != PU_INVULNERABLE)
                {
                    // Armor loses 2 to a shot and 5 to a laser. A mine ignores armor and always
                    // costs a life.
                    if(player.armor > 0 && mobject.mob_type == MOB.MOB_BULLET){player.armor -= 2;}
                    else
                    {
                        // Traced: with 50 armor, a bullet leaves 48 and a laser leaves 45. Armor
                        // is not clamped, so 1 armor hit by a laser becomes -4, and the next
                        // projectile of any kind costs a life.
                        if(player.armor > 0 && mobject.mob_type != MOB.MOB_MINE){player.armor -= 5;}
                        else
                        {
                            if(player.armor <= 0 || mobject.mob_type == MOB.MOB_MINE)
                            {
                                lives--;
                                if(lives < 1)
                                {
                                    GameTrack.stop();
                                    tick=0;
                                    background = 0xFFFFFF00;
                                    scale = 1.5;
                                    draw_pos = centerup;
                                    draw_obj = Flion_Av;
                                    game_state = STATE_END;
                                    return;
                                }
                                else
                                {
                                    death_timer = 0;
                                    game_state = STATE_DEATH;
                                    return;
                                }
                            }
                        }
                    }
                }
                // Reached after any hit that does not cost a life, including hits absorbed by
                // invulnerability or armor; continue skips the pod checks for this slot, whose
                // projectile is gone.
                mob.removeElementAt(i--);
                numMOBs--;
                continue;
            }
            for(int p=0;p<numPods;p++)
            {
                if(pod.elementAt(p).MCrashChk(mobject.world_pos_x,mobject.world_pos_y))
                {
                    // Pods follow the same armor rules as the player; an invulnerable pod takes no
                    // damage but still uses up the projectile.
                    if(pod.elementAt(p).powerup != PU_INVULNERABLE)
                    {
                        if(pod.elementAt(p).armor > 0 && mobject.mob_type == MOB.MOB_BULLET){pod.elementAt(p).armor -= 2;}
                        else
                        {
                            if(pod.elementAt(p).armor > 0 && mobject.mob_type != MOB.MOB_MINE){pod.elementAt(p).armor -= 5;}
                            else
                            {
                                if(pod.elementAt(p).armor <= 0 || mobject.mob_type == MOB.MOB_MINE)
                                {
                                    pod.removeElementAt(p--);
                                    numPods--;
                                    // Only projectiles fired by the player score: 50 for a bullet
                                    // kill and 10 for any other type, such as a laser or a mine.
                                    // Enemy shots can still destroy pods, but they add no score.
                                    if(mobject.player_mob)
                                    {
                                        if(mobject.mob_type == MOB.MOB_BULLET)
                                        {
                                            score+=50;
                                        }
                                        else
                                        {
                                            score+=10;
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // The projectile is used up by the first pod it hits.
                    mob.removeElementAt(i--);
                    // The outer index steps back with the removal, and break leaves the pod loop
                    // because this projectile no longer exists.
                    numMOBs--;
                    break;
                }
            }
        }
        // Map objects the player drives over: reaching the exit ends the frame and starts the
        // level-complete interlude, and every other type with a case here is removed once taken.
        for(int i=0;i<numGOBs;i++)
        {
            gobject = gob.elementAt(i);
            if(player.CrashChk(gobject.world_pos_x,gobject.world_pos_y))
            {
                switch(gobject.type)
                {
                    // Exit: adds 1000 and enters STATE_LEVEL with death_timer at 0, which
                    // update_level_state reads as the signal to load the next level.
                    case GOB.GOB_END: death_timer = 0; score+=1000; game_state = STATE_LEVEL; return; // Exit
                    // A bonus adds 100 to 1000 in steps of 100: nextInt(10) returns 0 to 9, so a
                    // roll of 4 adds (4+1)*100 = 500.
                    case GOB.GOB_BONUS: score+=((rand.nextInt(10)+1)*100); gob.removeElementAt(i--);numGOBs--;break; // Bonus
                    // Each powerup pickup replaces whatever powerup the player had and restarts
                    // power_timer: 900 frames for most, 1800 for slow and 3000 for armor.
                    case (GOB.GOB_PU+PU_SPEED): player.powerup = PU_SPEED; player.power_timer = 900; gob.removeElementAt(i--);numGOBs--;break;
                    case (GOB.GOB_PU+PU_SLOW): player.powerup = PU_SLOW; player.power_timer = 1800; gob.removeElementAt(i--);numGOBs--;break;
                    case (GOB.GOB_PU+PU_INVULNERABLE): player.powerup = PU_INVULNERABLE; player.power_timer = 900; gob.removeElementAt(i--);numGOBs--;break;
                    case (GOB.GOB_PU+PU_SHOOT): player.powerup = PU_SHOOT; player.power_timer = 900; gob.removeElementAt(i--);numGOBs--;break;
                    case (GOB.GOB_PU+PU_LASE): player.powerup = PU_LASE; player.power_timer = 900; gob.removeElementAt(i--);numGOBs--;break;
                    case (GOB.GOB_PU+PU_CLOAK): player.powerup = PU_CLOAK; player.power_timer = 900; gob.removeElementAt(i--);numGOBs--;break;
                    // Armor also grants 50 armor points, which are cleared along with the powerup
                    // when power_timer reaches 0.
                    case (GOB.GOB_PU+PU_ARMOR): player.powerup = PU_ARMOR; player.power_timer = 3000; player.armor = 50; gob.removeElementAt(i--);numGOBs--;break;
                    case (GOB.GOB_PU+PU_PHASE): player.powerup = PU_PHASE; player.power_timer = 900; gob.removeElementAt(i--);numGOBs--;break;
                    case (GOB.GOB_PU+PU_MINE): player.powerup = PU_MINE; player.power_timer = 900; gob.removeElementAt(i--);numGOBs--;break;
                    case (GOB.GOB_PU+PU_JUMP): player.powerup = PU_JUMP; player.power_timer = 900; gob.removeElementAt(i--);numGOBs--;break;
                    // An extra life changes only lives and leaves the current powerup running.
                    case (GOB.GOB_PU+PU_NEWLIFE): lives++; gob.removeElementAt(i--);numGOBs--;break;
                    // Types without a case here, including the start marker, the gates, the trap
                    // and the bounce and meld pickups, stay on the map and have no effect.
                    default: break;
                }
            }
        }
        // The view centre is in tile units, so world pixels are divided by 32: a player at
        // (400,240) centres the view on (12.5,7.5).
        map_view.setViewCenter(player.world_pos_x/32.,player.world_pos_y/32.);
    }

    /**
     * Play stays frozen while paused because nothing updates here; key_typed handles the pause
     * menu.
     */
    public void update_pause_state()
    {
        
    }

    /**
     * Level-complete interlude. On its first frame, with death_timer at 0, it advances cur_level
     * and either ends the game after the last level or loads the next level file at once, behind
     * the LEVEL COMPLETED screen. It then waits until death_timer passes 300 before play resumes.
     * With levels at 10, finishing cur_level 9 makes it 10 and goes to the game-over screen.
     */
    public void update_level_state()
    {
        if(death_timer == 0)
        {
            death_timer ++;
            cur_level++;
            if(cur_level==levels){GameTrack.stop();tick=0;background = 0xFFFFFF00;scale = 1.5;draw_pos = centerup;draw_obj = Flion_Av;game_state = STATE_END; return;}
            else
            {
                init_resources_from_file("../data/res/Mapdata"+cur_level+".txt");
                tick=0;
            }
        }
        else
        {
            if(death_timer > 300)
            {
                game_state = STATE_GAME;
            }
            else
            {
                death_timer++;
            }
        }
    }
    
    /**
     * Death interlude: the play screen stays up with the death message for about 300 frames. Then
     * the current level file is reloaded, which resets the pods, the pickups and the player's
     * start, while score and lives carry over.
     */
    public void update_death_state()
    {
        if(death_timer > 300)
        {
            init_resources_from_file("../data/res/Mapdata"+cur_level+".txt");
            tick=0;
            game_state = STATE_GAME;
        }
        else
        {
            death_timer++;
        }
    }

    /**
     * The game-over screen only silences the music here; key_typed handles R and Q.
     */
    public void update_end_state()
    {
        if(MenuTrack.is_playing() == true)MenuTrack.stop();
        if(GameTrack.is_playing() == true)GameTrack.stop();
    }

    /**
     * Credits screen: tick was reset to 0 on entry, so end_program runs after about cycles (450)
     * frames.
     */
    public void update_quit_state()
    {
        if(MenuTrack.is_playing() == true)MenuTrack.stop();
        if(GameTrack.is_playing() == true)GameTrack.stop();
        if(tick==cycles)
        {
            tick = 1;
            end_program();
        }
        else
        {
            tick++;
        }
    }

    /**
     * Draws the active state each frame after its update. The death interlude reuses the play
     * drawing, which adds the death message itself.
     */
    @Override
    public void redraw () {
        switch(game_state)
        {
            case STATE_INIT:  draw_init_state();  break;
            case STATE_PAUSE: draw_pause_state(); break;
            case STATE_RULES: draw_rules_state(); break;
            case STATE_GAME:  draw_mygame_state();break;
            case STATE_END:   draw_end_state();   break;
            case STATE_DEATH: draw_mygame_state();break;
            case STATE_LEVEL: draw_level_state(); break;
            case STATE_QUIT:  draw_quit_state();  break;
            default: gk.gfx.cls(background); systemfnt.draw( "Unknown game state.  How did that happen?",40,20 ); end_program(); break;
        }
    }
    
    /**
     * Exposes the current clear colour to other classes.
     */
    public int getBackground()
    {
        return background;
    }
    
    /**
     * Draws the scaling title picture, then whichever title text update_init_state has enabled
     * through title1 and title2. Text positions are offsets from the display centre, so they
     * follow the display size.
     */
    public void draw_init_state()
    {
        gk.gfx.cls(background);
        draw_obj.draw_scale(draw_pos, scale);
        if(title1)
        {
            systemfnt.set_color(0xFF00FF00);
            systemfnt.set_scale(3);
            systemfnt.draw_center( titleStr1,(int) center.get_x(),(int) center.get_y()-280 );
        }
        if(title2)
        {
            systemfnt.set_color(0xFF000000);
            systemfnt.set_scale(1.5);
            systemfnt.draw_center( titleStr2,(int) center.get_x(),(int) center.get_y()-220 );
            systemfnt.set_color(0xFFFF0000);
            systemfnt.set_scale(7);
            systemfnt.draw_center( titleStr3,(int) center.get_x(),(int) center.get_y()+160 );
            systemfnt.set_scale(2);
            systemfnt.draw_center( titleStr4,(int) center.get_x(),(int) center.get_y()+270 );
            systemfnt.set_scale(1);
            systemfnt.draw( classStr1, 180,(int) center.get_y()+320 );
            systemfnt.draw( cpyrtStr1, 180,(int) center.get_y()+350 );
        }
    }
    
    /**
     * Draws the rules screen chosen by rule_scr. Screens 1 and 2 draw an icon at x 40 and, where
     * there is a second column, one at x 390, on rows 50 pixels apart that line up with the text.
     */
    public void draw_rules_state()
    {
        gk.gfx.cls(background);
        if(rule_scr == 0)
        {
            systemfnt.set_color(0xFF0000FF);
            systemfnt.set_scale(1.5);
            systemfnt.draw(rulesStr1, 30, 140);
            systemfnt.draw(rulesStr2, 30, 170);
            systemfnt.draw(rulesStr3, 30, 200);
            systemfnt.draw(rulesStr4, 30, 230);
            systemfnt.draw(rulesStr5, 30, 260);
            systemfnt.draw(rulesStr6, 30, 290);
            systemfnt.draw(rulesStr7, 30, 320);
            systemfnt.draw(rulesStr8, 30, 350);
            systemfnt.draw(rulesStr9, 30, 380);
        }
        else if(rule_scr == 1)
        {
            systemfnt.set_color(0xFF0000FF);
            systemfnt.set_scale(1.5);
            systemfnt.draw(rulesbStr1, 80, 100);
            systemfnt.draw(rulesbStr2, 80, 150);
            systemfnt.draw(rulesbStr3, 80, 200);
            systemfnt.draw(rulesbStr4, 80, 250);
            systemfnt.draw(rulesbStr5, 80, 300);
            systemfnt.draw(rulesbStr6, 80, 350);
            systemfnt.draw(rulesbStr7, 80, 400);
            systemfnt.draw(rulesbStr8, 80, 450);
            systemfnt.draw(rulesbStr9, 80, 500);
            systemfnt.draw(rulesbStrA, 80, 550);
            systemfnt.draw(rulesbStrB, 80, 600);
            systemfnt.draw(rulesbStrC, 80, 650);
            systemfnt.draw(rulesStr9, 30, 700);
            player1.draw(40,110);
            pu1.draw(40,160);
            player3.draw(390,160);
            pu2.draw(40,210);
            player4.draw(390,210);
            pu4.draw(40,260);
            player6.draw(390,260);
            pu5.draw(40,310);
            player7.draw(390,310);
            pu9.draw(40,360);
            playerc.draw(390,360);
            pu6.draw(40,410);
            player8.draw(390,410);
            pu7.draw(40,460);
            player9.draw(390,460);
            pu3.draw(40,510);
            player5.draw(390,510);
            pu8.draw(40,560);
            playera.draw(390,560);
            puc.draw(40,610);
            playerf.draw(390,610);
            pud.draw(40,660);
            playere.draw(390,660);
        }
        else if(rule_scr == 2)
        {
            systemfnt.set_color(0xFF0000FF);
            systemfnt.set_scale(1.5);
            systemfnt.draw(rulescStr1, 80, 100);
            systemfnt.draw(rulescStr2, 80, 150);
            systemfnt.draw(rulescStr3, 80, 200);
            systemfnt.draw(rulescStr4, 80, 250);
            systemfnt.draw(rulescStr5, 80, 300);
            systemfnt.draw(rulescStr6, 80, 350);
            systemfnt.draw(rulescStr7, 80, 400);
            systemfnt.draw(rulesStr9, 30, 450);
            pod1.draw(40,110);
            gob1.draw(390,110);
            pod2.draw(40,160);
            gob2.draw(390,160);
            pod3.draw(40,210);
            gob3.draw(390,210);
            pod7.draw(40,260);
            gob6.draw(390,260);
            pod6.draw(40,310);
            pod5.draw(40,360);
            pod4.draw(40,410);
        }
    }

    /**
     * Draws the pause menu on the background that key_typed set on pausing.
     */
    public void draw_pause_state()
    {
        gk.gfx.cls(background);
        systemfnt.set_color(0xFF0000FF);
        systemfnt.set_scale(1.0);
        systemfnt.draw_center( pauseStr1, center );
        systemfnt.draw_center( pauseStr2,(int) center.get_x(),(int) center.get_y()+30 );
    }

    /**
     * Play screen: the map view first, then the HUD along the top, at 150 pixels either side of
     * the centre and 320 to the right for the score. During STATE_DEATH the death message appears
     * above the centre. The level number is shown one-based, so cur_level 0 reads Level: 1.
     */
    public void draw_mygame_state()
    {
        gk.gfx.cls(background);
        // Draw map first
        map_view.draw();
        systemfnt.set_color(0xFF00FF00);
        systemfnt.set_scale(2);
        systemfnt.draw_center( "Level: "+(cur_level+1),(int) center.get_x()-150,20 );
        systemfnt.draw_center( "Lives: "+lives,(int) center.get_x()+150,20 );
        systemfnt.draw_center( "Score: "+score, (int) center.get_x()+320,20 );
        if(game_state == STATE_DEATH)
        {
            systemfnt.set_color(0xFFFF0000);
            systemfnt.set_scale(4);
            systemfnt.draw_center( "You DIED!", (int) center.get_x(),(int) center.get_y()-90);
        }
    }
    
    public void draw_level_state()
    {
        gk.gfx.cls(background);
        systemfnt.set_color(0xFFFF0000);
        systemfnt.set_scale(5);
        systemfnt.draw_center( levelStr, (int) center.get_x(), (int) center.get_y());
    }

    /**
     * Game-over screen: the avatar, the final score and the restart-or-quit prompt.
     */
    public void draw_end_state()
    {
        gk.gfx.cls(background);
        draw_obj.draw_scale(draw_pos, scale);
        systemfnt.set_color(0xFFFF0000);
        systemfnt.set_scale(5);
        systemfnt.draw_center( gameStr,(int) center.get_x(),(int) center.get_y()+50 );
        systemfnt.draw_center( gameStr2+score,(int) center.get_x(),(int) center.get_y()+120);
        systemfnt.set_scale(2);
        systemfnt.draw_center( gameStr3,(int) center.get_x(),(int) center.get_y()+250 );
    }

    public void draw_quit_state()
    {
        gk.gfx.cls(background);
        draw_obj.draw_scale(draw_pos, scale);
        systemfnt.set_color(0xFF0000FF);
        systemfnt.set_scale(3);
        systemfnt.draw_center( endStr, (int) center.get_x(), (int) center.get_y());
        systemfnt.set_scale(1);
        systemfnt.draw( creditStr1, 180,(int) center.get_y()+100 );
        systemfnt.draw( creditStr2, 180,(int) center.get_y()+130 );
        systemfnt.draw( creditStr3, 180,(int) center.get_y()+160 );
        systemfnt.draw( creditStr4, 180,(int) center.get_y()+190 );
        systemfnt.draw( creditStr5, 180,(int) center.get_y()+220 );
        systemfnt.draw( creditStr6, 180,(int) center.get_y()+250 );
    }

    /**
     * Both updates and draws the error screen, since update_game_state calls it. It counts tick up
     * to cycles and then ends the program.
     */
    public void error_state()
    {
        if(tick==cycles)
        {
            tick = 1;
            end_program();
        }
        else
        {
            tick++;
        }
        gk.gfx.cls(0xFF0000FF);
        systemfnt.set_color(0xFF000000);
        systemfnt.set_scale(1);
        systemfnt.draw_center( errorStr, 400, 300 );
    }
    
    /**
     * Runs for each frame in which Space registers while the player holds the jump powerup. A
     * timer at 0 or below restarts at 15, then each call subtracts 1 and raises the player to
     * level 2 while the timer stays above 0. Traced from 0, the calls leave 14, 13 and so on down
     * to 1 on level 2; the fifteenth call leaves 0 without setting the level, and the next call
     * starts a new jump.
     */
    public void jump()
    {
        if(player.jump_timer <= 0){player.jump_timer = 15;}
        player.jump_timer--;
        if(player.jump_timer > 0){player.level = 2;}
    }
    
    /**
     * Spawns one projectile at (x,y) moving in dir. With laser set, the type is a horizontal or
     * vertical beam depending on the axis; otherwise it is a bullet. player_mob records who fired,
     * for scoring. For example, a player at (100,50) firing right (dir 2) on a tick that is a
     * multiple of 4 creates a projectile at (120,50).
     */
    public void shoot(int x, int y, int dir,boolean laser,boolean player_mob)
    {
        // Fire is limited to one projectile every 4 ticks. Projectiles spawn 20 pixels ahead in
        // the firing direction.
        if(tick%4==0)
        {
            mobject = new MOB();
            mobject.setToDir(dir);
            mobject.player_mob = player_mob;
            if(dir == 0)
            {
                mobject.setWorldPos(x-20,y);
                if(laser){mobject.mob_type = MOB.MOB_LASE_H;}
                else  {mobject.mob_type = MOB.MOB_BULLET;}
            }
            else if(dir == 2)
            {
                mobject.setWorldPos(x+20,y);
                if(laser){mobject.mob_type = MOB.MOB_LASE_H;}
                else  {mobject.mob_type = MOB.MOB_BULLET;}
            }
            else if(dir == 1)
            {
                mobject.setWorldPos(x,y-20);
                if(laser){mobject.mob_type = MOB.MOB_LASE_V;}
                else  {mobject.mob_type = MOB.MOB_BULLET;}
            }
            else if(dir == 3)
            {
                mobject.setWorldPos(x,y+20);
                if(laser){mobject.mob_type = MOB.MOB_LASE_V;}
                else  {mobject.mob_type = MOB.MOB_BULLET;}
            }
            mob.add(mobject);
            numMOBs++;
        }
    }
    
    /**
     * Lays a mine at the centre of the tile on the dir side of tile (x,y); callers pass the
     * player's entry side, so the mine lands behind the player. It runs only on frames where
     * tick%16 is 10, so at most one mine is laid every 16 frames. Tile (5,3) with dir 0 gives
     * world position ((5-1)*32+16, 3*32+16) = (144,112).
     */
    public void mine(int x, int y, int dir)
    {
        if(tick%16==10)
        {
            mobject = new MOB();
            // Mines count as player-fired, so a pod destroyed by one scores 10.
            mobject.player_mob = true;
            mobject.mob_type = MOB.MOB_MINE;
            // Drop the mine in the tile behind the player
            if(dir == 0){mobject.setWorldPos(((x-1)*32)+16,(y*32)+16);}
            else if(dir == 2){mobject.setWorldPos(((x+1)*32)+16,(y*32)+16);}
            else if(dir == 1){mobject.setWorldPos((x*32)+16,((y-1)*32)+16);}
            else if(dir == 3){mobject.setWorldPos((x*32)+16,((y+1)*32)+16);}
            // If any existing projectile has the same my_pos_x and my_pos_y as the new mine, the
            // mine is not added.
            for(int i=0;i<numMOBs;i++)
            {
                if(mobject.my_pos_x == mob.elementAt(i).my_pos_x && mobject.my_pos_y == mob.elementAt(i).my_pos_y){return;}
            }
            mob.add(mobject);
            numMOBs++;
        }
    }

    /**
     * A click advances the title and rules screens as a key press does, but without the S skip,
     * and during play it fires or lays mines; it has no jump action.
     */
    @Override
    public void mouse_clicked( gkInput.Event e )
    {
        switch(game_state)
        {
            case STATE_INIT:
                background = 0xFFFFFF00;
                rule_scr = 0;
                game_state = STATE_RULES;
            break;
            case STATE_RULES:
                if(rule_scr < 2){rule_scr++;}
                else{background = game_background; game_state = STATE_GAME;}
            break;
            case STATE_GAME:
                if(player.powerup == PU_LASE)
                {
                    shoot(player.world_pos_x,player.world_pos_y,player.to_dir,true,true);
                }
                if(player.powerup == PU_SHOOT)
                {
                    shoot(player.world_pos_x,player.world_pos_y,player.to_dir,false,true);
                }
                if(player.powerup == PU_MINE)
                {
                    mine(player.my_pos_x,player.my_pos_y,player.from_dir);
                }
            break;
            default:
            break;
        }
    }

    /**
     * Global keys are checked first: volume, pause, the F key and Esc. The state switch below then
     * runs on whatever state they just set, so pausing immediately offers the pause options, and
     * Esc moves to STATE_QUIT, which has no case. Volume and Esc work in every state.
     */
    @Override
    public void key_typed( gkInput.Event e )
    {
        // Called once each time the user presses a key.

        // "+" keys
        if(gk.input.key_pressed(13)||gk.input.key_pressed(78))
        {
            // Volume moves in steps of 0.01 and stops changing near 1 going up and near 0 going
            // down; both tracks change together.
            if(GameTrack.volume <= 0.99){GameTrack.set_volume(GameTrack.volume + 0.01);}
            if(MenuTrack.volume <= 0.99){MenuTrack.set_volume(MenuTrack.volume + 0.01);}
        }
        // "-" keys
        else if(gk.input.key_pressed(12)||gk.input.key_pressed(74))
        {
            if(GameTrack.volume >= 0.01){GameTrack.set_volume(GameTrack.volume - 0.01);}
            if(MenuTrack.volume >= 0.01){MenuTrack.set_volume(MenuTrack.volume - 0.01);}
        }
        // P
        else if(gk.input.key_pressed(25))
        {
            // The state and background are saved so that Continue can restore them exactly. A second
            // P while paused keeps the ones saved first.
            if(game_state != STATE_PAUSE)
            {
                save_state = game_state;
                save_bg = background;
            }
            game_state = STATE_PAUSE;
            background = 0xFF00FFFF;
        }
        // F
        else if(gk.input.key_pressed(33))
        {
            // F sets lives to 99 in any state.
            lives = 99;
        }
        // Esc
        else if(gk.input.key_pressed(1))
        {
            // Esc goes straight to the credits screen from any state, with the same avatar setup
            // as the end screen; tick is reset so the 450-frame countdown starts over.
            GameTrack.stop();
            tick=0;
            background = 0xFFFFFF00;
            scale = 1.5;
            draw_pos = centerup;
            draw_obj = Flion_Av;
            game_state = STATE_QUIT;
        }
        switch(game_state)
        {
            // Any key leaves the title screen: S starts play directly on the game background, and
            // any other key opens rules screen 0.
            case STATE_INIT:
                // S
                if(gk.input.key_pressed(31))
                {
                    background = game_background;
                    game_state = STATE_GAME;
                }
                else
                {
                    background = 0xFFFFFF00;
                    rule_scr = 0;
                    game_state = STATE_RULES;
                }
            break;
            // Each key advances one rules screen; after screen 2, play begins.
            case STATE_RULES:
                if(rule_scr < 2){rule_scr++;}
                else{background = game_background; game_state = STATE_GAME;}
            break;
            case STATE_PAUSE:
                // C
                if(gk.input.key_pressed(46))
                {
                    // Continue restores exactly the state and background saved on pausing, so a
                    // pause made during a rules screen or the death interlude returns there.
                    background = save_bg;
                    game_state = save_state;
                }
                // R
                else if(gk.input.key_pressed(19))
                {
                    // Restart resets the run to its starting values, reloads level 0, which
                    // rereads levels from its header, and replays the title animation from scale
                    // 0.
                    background = 0xFFFFFFFF;
                    game_state = STATE_INIT;
                    scale = 0.0;
                    draw_pos = center;
                    draw_obj = Flion_Img;
                    grow_flag=true;
                    score = 0;
                    lives = 5;
                    cur_level = 0;
                    cycles = 450;
                    init_resources_from_file("../data/res/Mapdata"+cur_level+".txt");
                    tick=0;
                }
                // I
                else if(gk.input.key_pressed(23))
                {
                    // Instructions reopen rules screen 0; finishing them enters play directly
                    // instead of returning to the pause menu.
                    background = 0xFFFFFF00;
                    rule_scr = 0;
                    game_state = STATE_RULES;
                }
                // Q
                else if(gk.input.key_pressed(16))
                {
                    // Quit goes to the credits screen, with tick reset for its countdown.
                    tick=0;
                    background = 0xFFFFFF00;
                    scale = 1.5;
                    draw_pos = centerup;
                    draw_obj = Flion_Av;
                    game_state = STATE_QUIT;
                }
            break;
            // The game-over screen handles restart and quit the same way as the pause menu.
            case STATE_END:
                // R
                if(gk.input.key_pressed(19))
                {
                    background = 0xFFFFFFFF;
                    game_state = STATE_INIT;
                    scale = 0.0;
                    draw_pos = center;
                    draw_obj = Flion_Img;
                    grow_flag=true;
                    score = 0;
                    lives = 5;
                    cur_level = 0;
                    cycles = 450;
                    init_resources_from_file("../data/res/Mapdata"+cur_level+".txt");
                    tick=0;
                }
                // Q
                else if(gk.input.key_pressed(16))
                {
                    tick=0;
                    background = 0xFFFFFF00;
                    scale = 1.5;
                    draw_pos = centerup;
                    draw_obj = Flion_Av;
                    game_state = STATE_QUIT;
                }
            break;
            // During play, typed keys also queue turns, on top of the held-key polling in
            // update_mygame_state; only the first matching key in this chain counts for each
            // event.
            case STATE_GAME:
                // A
                if(gk.input.key_pressed(30))
                {
                    player.setNextDir(0);
                }
                // D
                else if(gk.input.key_pressed(32))
                {
                    player.setNextDir(2);
                }
                // S
                else if(gk.input.key_pressed(31))
                {
                    player.setNextDir(3);
                }
                // W
                else if(gk.input.key_pressed(17))
                {
                    player.setNextDir(1);
                }
                // Left
                else if(gk.input.key_pressed(203))
                {
                    player.setNextDir(0);
                }
                // Right
                else if(gk.input.key_pressed(205))
                {
                    player.setNextDir(2);
                }
                // Down
                else if(gk.input.key_pressed(208))
                {
                    player.setNextDir(3);
                }
                // Up
                else if(gk.input.key_pressed(200))
                {
                    player.setNextDir(1);
                }
                // Space
                else if(gk.input.key_pressed(57))
                {
                    // Space here fires or lays mines but does not jump; only update_mygame_state
                    // handles jumping.
                    if(player.powerup == PU_LASE)
                    {
                        shoot(player.world_pos_x,player.world_pos_y,player.to_dir,true,true);
                    }
                    if(player.powerup == PU_SHOOT)
                    {
                        shoot(player.world_pos_x,player.world_pos_y,player.to_dir,false,true);
                    }
                    if(player.powerup == PU_MINE)
                    {
                        mine(player.my_pos_x,player.my_pos_y,player.from_dir);
                    }
                }
            break;
            default:
            break;
        }
    }
    
    /**
     * Draws the map centred on a tile coordinate and layers the pods, map objects, projectiles and
     * player on top, with the overlay tiles and upper-level objects last. As an inner class it
     * reads the game's vectors, counters and images directly, and it writes the shared scratch
     * fields entity, gobject and mobject.
     */
    public class MapView {
        
        /**
         * Pixel size of one tile; dividing world pixels by it gives tile coordinates.
         */
        public static final int TILE_SIZE = 32;
        
        /**
         * View centre in tile units, set each frame from the player's position.
         */
        private double view_x, view_y;
        private map map;
        
        public MapView( map map ) {
            this.map = map;
        }
    
        public void setViewCenter( double center_x, double center_y ) {
            this.view_x = center_x;
            this.view_y = center_y;
        }
    
        /**
         * Draws in a fixed order: base tiles, pods, map objects, projectiles and the lower-level
         * player, then the overlay images of tiles 16 and 17, then level-1 pods and player again,
         * and last the jumping player.
         */
        public void draw() {
            int tile_x0 = 0;
            int tile_y0 = 0;
            int tile_x1 = map.getWidth()-1;
            int tile_y1 = map.getHeight()-1;
    
            // Screen position of tile (0,0): shifting by -view*32 puts the view centre at half the
            // display. For example, view_x 12.5 on an 800-pixel-wide display gives -400+400 = 0.
            int pixel_offset_x = (int)(-view_x * TILE_SIZE + gk.gfx.display_width / 2);
            int pixel_offset_y = (int)(-view_y * TILE_SIZE + gk.gfx.display_height / 2);
            
            // left and top are the screen position of the first tile; right and bottom are the
            // top-left corner of the last tile, not its far edge.
            int left   = pixel_offset_x;
            int top    = pixel_offset_y;
            int right  = left + (map.getWidth()-1)  * TILE_SIZE;
            int bottom = top  + (map.getHeight()-1) * TILE_SIZE;
            
            // Clipping narrows the drawn tile range to tiles near the display. With left at -100,
            // tile_x0 becomes 100/32 = 3, whose left edge sits at -4, so that tile is partly
            // visible.
            double display_width = gk.gfx.display_width;
            double display_height = gk.gfx.display_height;
            // Clip the visible tile range to the display
            if(left < 0)
            {
                tile_x0 += -left / TILE_SIZE;
            }
            if(right >= display_width)
            {
                // right is measured from the last tile's left edge: with 40 columns, left 0 and a
                // display width of 800, right is 1248, and (1248-800+1)/32 trims 14 columns,
                // leaving tile_x1 at 25.
                tile_x1 -= (int)((right-display_width+1) / TILE_SIZE);
            }
            if(top < 0)
            {
                tile_y0 += -top / TILE_SIZE;
            }
            if(bottom >= display_height)
                tile_y1 -= (int)((bottom-display_height+1) / TILE_SIZE);
            
            // Base tiles are drawn first so that everything else draws over them.
            for( int tile_y=tile_y0; tile_y<=tile_y1; ++tile_y )
            {
                for( int tile_x=tile_x0; tile_x<=tile_x1; ++tile_x )
                {
                    map.getTile(tile_x,tile_y).tile_img.draw( tile_x*TILE_SIZE+pixel_offset_x, tile_y*TILE_SIZE+pixel_offset_y );
                }
            }
    
            // Objects on the lower level
            for(int i=0;i<numPods;i++)
            {
                // Objects are culled by their tile coordinates and drawn at their tile's origin
                // plus their pixel offset within it, so an object on tile (2,1) with offset (16,0)
                // lands 80 pixels right and 32 down from the map origin.
                entity = pod.elementAt(i);
                if(entity.my_pos_x >= tile_x0 && entity.my_pos_x <= tile_x1)
                {
                    if(entity.my_pos_y >= tile_y0 && entity.my_pos_y <= tile_y1)
                    {
                        // Each pod kind has its own image; a kind without a case draws as a plain
                        // pod.
                        switch(entity.powerup)
                        {
                            case PU_NONE:pod1.draw((pixel_offset_x+entity.my_pos_x*TILE_SIZE+entity.tile_pos_x),(pixel_offset_y+entity.my_pos_y*TILE_SIZE+entity.tile_pos_y));
                            break;
                            case PU_SPEED:pod2.draw((pixel_offset_x+entity.my_pos_x*TILE_SIZE+entity.tile_pos_x),(pixel_offset_y+entity.my_pos_y*TILE_SIZE+entity.tile_pos_y));
                            break;
                            case PU_INVULNERABLE:pod4.draw((pixel_offset_x+entity.my_pos_x*TILE_SIZE+entity.tile_pos_x),(pixel_offset_y+entity.my_pos_y*TILE_SIZE+entity.tile_pos_y));
                            break;
                            case PU_SHOOT:pod3.draw((pixel_offset_x+entity.my_pos_x*TILE_SIZE+entity.tile_pos_x),(pixel_offset_y+entity.my_pos_y*TILE_SIZE+entity.tile_pos_y));
                            break;
                            case PU_ARMOR:pod5.draw((pixel_offset_x+entity.my_pos_x*TILE_SIZE+entity.tile_pos_x),(pixel_offset_y+entity.my_pos_y*TILE_SIZE+entity.tile_pos_y));
                            break;
                            case PU_CLOAK:pod6.draw((pixel_offset_x+entity.my_pos_x*TILE_SIZE+entity.tile_pos_x),(pixel_offset_y+entity.my_pos_y*TILE_SIZE+entity.tile_pos_y));
                            break;
                            case PU_CARBOMB:pod7.draw((pixel_offset_x+entity.my_pos_x*TILE_SIZE+entity.tile_pos_x),(pixel_offset_y+entity.my_pos_y*TILE_SIZE+entity.tile_pos_y));
                            break;
                            case PU_AI:pod8.draw((pixel_offset_x+entity.my_pos_x*TILE_SIZE+entity.tile_pos_x),(pixel_offset_y+entity.my_pos_y*TILE_SIZE+entity.tile_pos_y));
                            break;
                            default:pod1.draw((pixel_offset_x+entity.my_pos_x*TILE_SIZE+entity.tile_pos_x),(pixel_offset_y+entity.my_pos_y*TILE_SIZE+entity.tile_pos_y));
                            break;
                        }
                    }
                }
            }
            for(int i=0;i<numGOBs;i++)
            {
                gobject = gob.elementAt(i);
                if(gobject.my_pos_x >= tile_x0 && gobject.my_pos_x <= tile_x1)
                {
                    if(gobject.my_pos_y >= tile_y0 && gobject.my_pos_y <= tile_y1)
                    {
                        // Pickups use the same GOB_PU plus id scheme as the loader; types without
                        // a case draw nothing.
                        switch(gobject.type)
                        {
                            case GOB.GOB_START: // Start
                                gob1.draw((pixel_offset_x+gobject.my_pos_x*TILE_SIZE+gobject.tile_pos_x),(pixel_offset_y+gobject.my_pos_y*TILE_SIZE+gobject.tile_pos_y));
                            break;
                            case GOB.GOB_END: // Exit
                                gob2.draw((pixel_offset_x+gobject.my_pos_x*TILE_SIZE+gobject.tile_pos_x),(pixel_offset_y+gobject.my_pos_y*TILE_SIZE+gobject.tile_pos_y));
                            break;
                            case GOB.GOB_BONUS: // Bonus
                                gob3.draw((pixel_offset_x+gobject.my_pos_x*TILE_SIZE+gobject.tile_pos_x),(pixel_offset_y+gobject.my_pos_y*TILE_SIZE+gobject.tile_pos_y));
                            break;
                            case GOB.GOB_WARPA:case GOB.GOB_WARPB: // Gates
                                gob4.draw((pixel_offset_x+gobject.my_pos_x*TILE_SIZE+gobject.tile_pos_x),(pixel_offset_y+gobject.my_pos_y*TILE_SIZE+gobject.tile_pos_y));
                            break;
                            case GOB.GOB_TRAP_ACTIVE:
                                gob5.draw((pixel_offset_x+gobject.my_pos_x*TILE_SIZE+gobject.tile_pos_x),(pixel_offset_y+gobject.my_pos_y*TILE_SIZE+gobject.tile_pos_y));
                            break;
                            case GOB.GOB_MINE:
                                gob6.draw((pixel_offset_x+gobject.my_pos_x*TILE_SIZE+gobject.tile_pos_x),(pixel_offset_y+gobject.my_pos_y*TILE_SIZE+gobject.tile_pos_y));
                            break;
                            case (GOB.GOB_PU+PU_SPEED): pu1.draw((pixel_offset_x+gobject.my_pos_x*TILE_SIZE+gobject.tile_pos_x),(pixel_offset_y+gobject.my_pos_y*TILE_SIZE+gobject.tile_pos_y));break;
                            case (GOB.GOB_PU+PU_SLOW): pu2.draw((pixel_offset_x+gobject.my_pos_x*TILE_SIZE+gobject.tile_pos_x),(pixel_offset_y+gobject.my_pos_y*TILE_SIZE+gobject.tile_pos_y));break;
                            case (GOB.GOB_PU+PU_INVULNERABLE): pu3.draw((pixel_offset_x+gobject.my_pos_x*TILE_SIZE+gobject.tile_pos_x),(pixel_offset_y+gobject.my_pos_y*TILE_SIZE+gobject.tile_pos_y));break;
                            case (GOB.GOB_PU+PU_SHOOT): pu4.draw((pixel_offset_x+gobject.my_pos_x*TILE_SIZE+gobject.tile_pos_x),(pixel_offset_y+gobject.my_pos_y*TILE_SIZE+gobject.tile_pos_y));break;
                            case (GOB.GOB_PU+PU_LASE): pu5.draw((pixel_offset_x+gobject.my_pos_x*TILE_SIZE+gobject.tile_pos_x),(pixel_offset_y+gobject.my_pos_y*TILE_SIZE+gobject.tile_pos_y));break;
                            case (GOB.GOB_PU+PU_CLOAK): pu6.draw((pixel_offset_x+gobject.my_pos_x*TILE_SIZE+gobject.tile_pos_x),(pixel_offset_y+gobject.my_pos_y*TILE_SIZE+gobject.tile_pos_y));break;
                            case (GOB.GOB_PU+PU_ARMOR): pu7.draw((pixel_offset_x+gobject.my_pos_x*TILE_SIZE+gobject.tile_pos_x),(pixel_offset_y+gobject.my_pos_y*TILE_SIZE+gobject.tile_pos_y));break;
                            case (GOB.GOB_PU+PU_PHASE): pu8.draw((pixel_offset_x+gobject.my_pos_x*TILE_SIZE+gobject.tile_pos_x),(pixel_offset_y+gobject.my_pos_y*TILE_SIZE+gobject.tile_pos_y));break;
                            case (GOB.GOB_PU+PU_BOUNCE): pua.draw((pixel_offset_x+gobject.my_pos_x*TILE_SIZE+gobject.tile_pos_x),(pixel_offset_y+gobject.my_pos_y*TILE_SIZE+gobject.tile_pos_y));break;
                            case (GOB.GOB_PU+PU_MINE): pu9.draw((pixel_offset_x+gobject.my_pos_x*TILE_SIZE+gobject.tile_pos_x),(pixel_offset_y+gobject.my_pos_y*TILE_SIZE+gobject.tile_pos_y));break;
                            case (GOB.GOB_PU+PU_MELD): pub.draw((pixel_offset_x+gobject.my_pos_x*TILE_SIZE+gobject.tile_pos_x),(pixel_offset_y+gobject.my_pos_y*TILE_SIZE+gobject.tile_pos_y));break;
                            case (GOB.GOB_PU+PU_JUMP): puc.draw((pixel_offset_x+gobject.my_pos_x*TILE_SIZE+gobject.tile_pos_x),(pixel_offset_y+gobject.my_pos_y*TILE_SIZE+gobject.tile_pos_y));break;
                            case (GOB.GOB_PU+PU_NEWLIFE): pud.draw((pixel_offset_x+gobject.my_pos_x*TILE_SIZE+gobject.tile_pos_x),(pixel_offset_y+gobject.my_pos_y*TILE_SIZE+gobject.tile_pos_y));break;
                            default:
                            break;
                        }
                    }
                }
            }
            for(int i=0;i<numMOBs;i++)
            {
                mobject = mob.elementAt(i);
                if(mobject.my_pos_x >= tile_x0 && mobject.my_pos_x <= tile_x1)
                {
                    if(mobject.my_pos_y >= tile_y0 && mobject.my_pos_y <= tile_y1)
                    {
                        // Mines reuse gob6, the same image as the mine map marker.
                        switch(mobject.mob_type)
                        {
                            case MOB.MOB_BULLET: // Shot
                                mob1.draw((pixel_offset_x+mobject.my_pos_x*TILE_SIZE+mobject.tile_pos_x),(pixel_offset_y+mobject.my_pos_y*TILE_SIZE+mobject.tile_pos_y));
                            break;
                            case MOB.MOB_LASE_V: // Vertical laser
                                mob2.draw((pixel_offset_x+mobject.my_pos_x*TILE_SIZE+mobject.tile_pos_x),(pixel_offset_y+mobject.my_pos_y*TILE_SIZE+mobject.tile_pos_y));
                            break;
                            case MOB.MOB_LASE_H: // Horizontal laser
                                mob3.draw((pixel_offset_x+mobject.my_pos_x*TILE_SIZE+mobject.tile_pos_x),(pixel_offset_y+mobject.my_pos_y*TILE_SIZE+mobject.tile_pos_y));
                            break;
                            case MOB.MOB_MINE: // Mine
                                gob6.draw((pixel_offset_x+mobject.my_pos_x*TILE_SIZE+mobject.tile_pos_x),(pixel_offset_y+mobject.my_pos_y*TILE_SIZE+mobject.tile_pos_y));
                            break;
                            default:break;
                        }
                    }
                }
            }
            // Lower-level player: the death image during STATE_DEATH, the jump image at level 2,
            // and otherwise the image for the active powerup; the car-bomb and AI powerups draw
            // nothing.
            if(game_state == STATE_DEATH)
            {
                player2.draw((pixel_offset_x+player.my_pos_x*TILE_SIZE+player.tile_pos_x),(pixel_offset_y+player.my_pos_y*TILE_SIZE+player.tile_pos_y));
            }
            else
            {
                if(player.level == 2)
                {
                    playere.draw((pixel_offset_x+player.my_pos_x*TILE_SIZE+player.tile_pos_x),(pixel_offset_y+player.my_pos_y*TILE_SIZE+player.tile_pos_y));
                }
                else
                {
                    switch(player.powerup)
                    {
                        case PU_NONE:player1.draw((pixel_offset_x+player.my_pos_x*TILE_SIZE+player.tile_pos_x),(pixel_offset_y+player.my_pos_y*TILE_SIZE+player.tile_pos_y));
                        break;
                        case PU_SPEED:player3.draw((pixel_offset_x+player.my_pos_x*TILE_SIZE+player.tile_pos_x),(pixel_offset_y+player.my_pos_y*TILE_SIZE+player.tile_pos_y));
                        break;
                        case PU_SLOW:player4.draw((pixel_offset_x+player.my_pos_x*TILE_SIZE+player.tile_pos_x),(pixel_offset_y+player.my_pos_y*TILE_SIZE+player.tile_pos_y));
                        break;
                        case PU_INVULNERABLE:player5.draw((pixel_offset_x+player.my_pos_x*TILE_SIZE+player.tile_pos_x),(pixel_offset_y+player.my_pos_y*TILE_SIZE+player.tile_pos_y));
                        break;
                        case PU_SHOOT:player6.draw((pixel_offset_x+player.my_pos_x*TILE_SIZE+player.tile_pos_x),(pixel_offset_y+player.my_pos_y*TILE_SIZE+player.tile_pos_y));
                        break;
                        case PU_LASE:player7.draw((pixel_offset_x+player.my_pos_x*TILE_SIZE+player.tile_pos_x),(pixel_offset_y+player.my_pos_y*TILE_SIZE+player.tile_pos_y));
                        break;
                        case PU_CLOAK:player8.draw((pixel_offset_x+player.my_pos_x*TILE_SIZE+player.tile_pos_x),(pixel_offset_y+player.my_pos_y*TILE_SIZE+player.tile_pos_y));
                        break;
                        case PU_ARMOR:player9.draw((pixel_offset_x+player.my_pos_x*TILE_SIZE+player.tile_pos_x),(pixel_offset_y+player.my_pos_y*TILE_SIZE+player.tile_pos_y));
                        break;
                        case PU_CARBOMB:break;
                        case PU_AI:break;
                        case PU_PHASE:playera.draw((pixel_offset_x+player.my_pos_x*TILE_SIZE+player.tile_pos_x),(pixel_offset_y+player.my_pos_y*TILE_SIZE+player.tile_pos_y));
                        break;
                        case PU_BOUNCE:playerb.draw((pixel_offset_x+player.my_pos_x*TILE_SIZE+player.tile_pos_x),(pixel_offset_y+player.my_pos_y*TILE_SIZE+player.tile_pos_y));
                        break;
                        case PU_MINE:playerc.draw((pixel_offset_x+player.my_pos_x*TILE_SIZE+player.tile_pos_x),(pixel_offset_y+player.my_pos_y*TILE_SIZE+player.tile_pos_y));
                        break;
                        case PU_MELD:playerd.draw((pixel_offset_x+player.my_pos_x*TILE_SIZE+player.tile_pos_x),(pixel_offset_y+player.my_pos_y*TILE_SIZE+player.tile_pos_y));
                        break;
                        case PU_JUMP:playerf.draw((pixel_offset_x+player.my_pos_x*TILE_SIZE+player.tile_pos_x),(pixel_offset_y+player.my_pos_y*TILE_SIZE+player.tile_pos_y));
                        break;
                        default:break;
                    }
                }
            }
            //Draw Upper Level Tiles here
            for( int tile_y=tile_y0; tile_y<=tile_y1; ++tile_y )
            {
                for( int tile_x=tile_x0; tile_x<=tile_x1; ++tile_x )
                {
                    // Tiles 16 and 17 have a second image drawn after the lower-level objects, so
                    // it covers what lies under it.
                    if(map.getTile(tile_x,tile_y).tile == 16)
                    {
                        ((Tile16) map.getTile(tile_x,tile_y)).tile_img_b.draw(tile_x*TILE_SIZE+pixel_offset_x, tile_y*TILE_SIZE+pixel_offset_y);
                    }
                    if(map.getTile(tile_x,tile_y).tile == 17)
                    {
                        ((Tile17) map.getTile(tile_x,tile_y)).tile_img_b.draw(tile_x*TILE_SIZE+pixel_offset_x, tile_y*TILE_SIZE+pixel_offset_y);
                    }
                }
            }
            // Redraw pods on the upper level above the overlay tiles
            for(int i=0;i<numPods;i++)
            {
                // Pods on level 1 are drawn again over the overlay tiles so that they appear above
                // them; the lower pass already drew them once.
                entity = pod.elementAt(i);
                if(entity.level == 1)
                {
                    if(entity.my_pos_x >= tile_x0 && entity.my_pos_x <= tile_x1)
                    {
                        if(entity.my_pos_y >= tile_y0 && entity.my_pos_y <= tile_y1)
                        {
                            switch(entity.powerup)
                            {
                                case PU_NONE:pod1.draw((pixel_offset_x+entity.my_pos_x*TILE_SIZE+entity.tile_pos_x),(pixel_offset_y+entity.my_pos_y*TILE_SIZE+entity.tile_pos_y));
                                break;
                                case PU_SPEED:pod2.draw((pixel_offset_x+entity.my_pos_x*TILE_SIZE+entity.tile_pos_x),(pixel_offset_y+entity.my_pos_y*TILE_SIZE+entity.tile_pos_y));
                                break;
                                case PU_INVULNERABLE:pod4.draw((pixel_offset_x+entity.my_pos_x*TILE_SIZE+entity.tile_pos_x),(pixel_offset_y+entity.my_pos_y*TILE_SIZE+entity.tile_pos_y));
                                break;
                                case PU_SHOOT:pod3.draw((pixel_offset_x+entity.my_pos_x*TILE_SIZE+entity.tile_pos_x),(pixel_offset_y+entity.my_pos_y*TILE_SIZE+entity.tile_pos_y));
                                break;
                                case PU_ARMOR:pod5.draw((pixel_offset_x+entity.my_pos_x*TILE_SIZE+entity.tile_pos_x),(pixel_offset_y+entity.my_pos_y*TILE_SIZE+entity.tile_pos_y));
                                break;
                                case PU_CLOAK:pod6.draw((pixel_offset_x+entity.my_pos_x*TILE_SIZE+entity.tile_pos_x),(pixel_offset_y+entity.my_pos_y*TILE_SIZE+entity.tile_pos_y));
                                break;
                                case PU_CARBOMB:pod7.draw((pixel_offset_x+entity.my_pos_x*TILE_SIZE+entity.tile_pos_x),(pixel_offset_y+entity.my_pos_y*TILE_SIZE+entity.tile_pos_y));
                                break;
                                case PU_AI:pod8.draw((pixel_offset_x+entity.my_pos_x*TILE_SIZE+entity.tile_pos_x),(pixel_offset_y+entity.my_pos_y*TILE_SIZE+entity.tile_pos_y));
                                break;
                                default:pod1.draw((pixel_offset_x+entity.my_pos_x*TILE_SIZE+entity.tile_pos_x),(pixel_offset_y+entity.my_pos_y*TILE_SIZE+entity.tile_pos_y));
                                break;
                            }
                        }
                    }
                }
            }
            // A player on level 1 is likewise drawn again over the overlay, with the same image
            // choice as the lower pass.
            if(player.level == 1)
            {
                if(game_state == STATE_DEATH)
                {
                    player2.draw((pixel_offset_x+player.my_pos_x*TILE_SIZE+player.tile_pos_x),(pixel_offset_y+player.my_pos_y*TILE_SIZE+player.tile_pos_y));
                }
                else
                {
                    switch(player.powerup)
                    {
                        case PU_NONE:player1.draw((pixel_offset_x+player.my_pos_x*TILE_SIZE+player.tile_pos_x),(pixel_offset_y+player.my_pos_y*TILE_SIZE+player.tile_pos_y));
                        break;
                        case PU_SPEED:player3.draw((pixel_offset_x+player.my_pos_x*TILE_SIZE+player.tile_pos_x),(pixel_offset_y+player.my_pos_y*TILE_SIZE+player.tile_pos_y));
                        break;
                        case PU_SLOW:player4.draw((pixel_offset_x+player.my_pos_x*TILE_SIZE+player.tile_pos_x),(pixel_offset_y+player.my_pos_y*TILE_SIZE+player.tile_pos_y));
                        break;
                        case PU_INVULNERABLE:player5.draw((pixel_offset_x+player.my_pos_x*TILE_SIZE+player.tile_pos_x),(pixel_offset_y+player.my_pos_y*TILE_SIZE+player.tile_pos_y));
                        break;
                        case PU_SHOOT:player6.draw((pixel_offset_x+player.my_pos_x*TILE_SIZE+player.tile_pos_x),(pixel_offset_y+player.my_pos_y*TILE_SIZE+player.tile_pos_y));
                        break;
                        case PU_LASE:player7.draw((pixel_offset_x+player.my_pos_x*TILE_SIZE+player.tile_pos_x),(pixel_offset_y+player.my_pos_y*TILE_SIZE+player.tile_pos_y));
                        break;
                        case PU_CLOAK:player8.draw((pixel_offset_x+player.my_pos_x*TILE_SIZE+player.tile_pos_x),(pixel_offset_y+player.my_pos_y*TILE_SIZE+player.tile_pos_y));
                        break;
                        case PU_ARMOR:player9.draw((pixel_offset_x+player.my_pos_x*TILE_SIZE+player.tile_pos_x),(pixel_offset_y+player.my_pos_y*TILE_SIZE+player.tile_pos_y));
                        break;
                        case PU_CARBOMB:break;
                        case PU_AI:break;
                        case PU_PHASE:playera.draw((pixel_offset_x+player.my_pos_x*TILE_SIZE+player.tile_pos_x),(pixel_offset_y+player.my_pos_y*TILE_SIZE+player.tile_pos_y));
                        break;
                        case PU_BOUNCE:playerb.draw((pixel_offset_x+player.my_pos_x*TILE_SIZE+player.tile_pos_x),(pixel_offset_y+player.my_pos_y*TILE_SIZE+player.tile_pos_y));
                        break;
                        case PU_MINE:playerc.draw((pixel_offset_x+player.my_pos_x*TILE_SIZE+player.tile_pos_x),(pixel_offset_y+player.my_pos_y*TILE_SIZE+player.tile_pos_y));
                        break;
                        case PU_MELD:playerd.draw((pixel_offset_x+player.my_pos_x*TILE_SIZE+player.tile_pos_x),(pixel_offset_y+player.my_pos_y*TILE_SIZE+player.tile_pos_y));
                        break;
                        case PU_JUMP:playerf.draw((pixel_offset_x+player.my_pos_x*TILE_SIZE+player.tile_pos_x),(pixel_offset_y+player.my_pos_y*TILE_SIZE+player.tile_pos_y));
                        break;
                        default:break;
                    }
                }
            }
            // A jumping player, at level 2, is drawn last so that it sits above everything,
            // level-1 pods included.
            if(player.level == 2)
            {
                playere.draw((pixel_offset_x+player.my_pos_x*TILE_SIZE+player.tile_pos_x),(pixel_offset_y+player.my_pos_y*TILE_SIZE+player.tile_pos_y));
            }
        }
    }
}
