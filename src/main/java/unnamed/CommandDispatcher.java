/*
 * Translates numeric script commands into calls on the game's engine objects and returns an int
 * result to the caller. dispatchCommand passes any command below 20480 to the base class and
 * switches on the rest. Objects cross this boundary as ints: getObject turns an argument back into
 * an object, and registerObject turns a created or found object into the int that is returned.
 * Many commands read or write shared static state, such as Hero.instance, GameController,
 * SpriteList, MapView's camera and Collisions.active, so the effect of one command is seen by the
 * commands after it. A large group looks up a game object through ObjectRegistry using the owner,
 * attaches sprite data on demand, and then sets that data's fields.
 */
package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

import shaft._MIDlet;

public final class CommandDispatcher extends CommandBase 
{
    // Application id at the network service (placeholder).
    private static final int APP_ID = 0;

    /**
     * Creates a command dispatcher wrapping an owner object.
     */
    public CommandDispatcher(Object owner) {
        // The base class keeps the owner. Every ObjectRegistry lookup below casts it to
        // GameManager, and so does command 22192, so those commands need a GameManager owner or
        // they throw ClassCastException.
        super(owner);
    }

    /**
     * Returns the command's result as an int. A read returns the value itself, or 1 or 0 for a
     * boolean. A command that produces an object returns the int from registerObject. Any command
     * that leaves the switch by break ends at the final return of 0, and so does an unknown id at
     * or above 20480. Arguments are positional in args and each case reads only the indexes it
     * needs, so args must reach the highest index a case uses or an ArrayIndexOutOfBoundsException
     * follows.
     */
    protected final int dispatchCommand(short command, int[] args) {
        
        // Ids below 20480 belong to the base class, and its result is returned unchanged. For
        // example, 20479 is delegated, while 20480 itself has no case here and returns 0.
        if(command < 20480)
        {
            return super.dispatchCommand(command, args);
        }

        switch (command) 
        {
            case 20481:
                // getObject(args[0]) is cast to an int array before reset, so an object of any
                // other type throws ClassCastException.
                TickTimer.reset((int[])getObject(args[0]));
                break;
            case 20482:
                // The rate goes into a static field, so it affects every reader of GameClock
                // rather than one object.
                GameClock.tickRate = args[0];
                break;
            case 20483:
                {
                    int x = args[0];
                    int y = args[1];
                    
                    // The zone test's boolean goes back to the script as 1 when the point is
                    // inside and 0 otherwise.
                    if(GameMapView.isInZone(x, y)) 
                    {
                        return 1;
                    }
                    return 0;
                }
            case 20484:
                {
                    // The controller's target is dereferenced without a check, so a target must be
                    // set or reading its owner throws NullPointerException. The target's own owner
                    // and command are sent back through the controller.
                    Layer target = GameController.instance.target;
                    GameController.instance.sendCommand(target.owner, target.command);
                    break;
                }
            case 20485:
                {
                    // A single static count that every reader of PlatformInfo shares.
                    PlatformInfo.pauseTicks = args[0];
                }
                break;
            case 20493:
                {
                    // The current screen is cast to MapScreen, so this command is valid only while
                    // a map screen is shown.
                    MapScreen p = (MapScreen) AppContext.screenManager.getCurrentScreen();
                    // Only an argument of exactly 1 enters the game world state. Any other value
                    // clears both the screen's world and the current state.
                    if (args[0] == 1) 
                    {
                        p.world = GameState.findState("game_world");
                        StateManager.setState(p.world.state);
                    } 
                    else 
                    {
                        p.world = null;
                        StateManager.setState(null);
                    }
                } 
                break;
            case 20497:
                {
                    // The first five arguments go straight to Layer.create. The new layer comes
                    // back as a registered int, which later commands such as 21056 or 21027
                    // resolve through getObject.
                    return registerObject(Layer.create(args[0], args[1], args[2], args[3], args[4]));
                }
            case 20498:
                {
                    // Each call creates and registers a new stopwatch. Command 20499 reads its
                    // elapsed value back through the returned int.
                    return registerObject(new Stopwatch());
                }
            case 20499:
                {
                    // elapsed is called without a null check, so args[0] must resolve to an
                    // existing stopwatch.
                    Stopwatch sw = (Stopwatch)getObject(args[0]);
                    return sw.elapsed();
                }
            case 20501:
                {
                    Animation anim = (Animation)getObject(args[0]);
                    // A missing animation leaves the switch, and the command returns 0 instead of
                    // a frame.
                    if(anim != null) 
                    {
                        return registerObject(anim.currentFrame());
                    }
                    break;
                }
            case 20502:
                {
                    // A null pickup returns 0, which the caller cannot tell apart from a real tag
                    // id of 0.
                    Pickup pickup = (Pickup)getObject(args[0]);
                    if(pickup != null) 
                    {
                        return pickup.getTagId();
                    }
                    break;
                }
            case 20512:
                {
                    // Returns the item's value field. A null item returns 0.
                    Item item = (Item)getObject(args[0]);
                    if(item != null) 
                    {
                        return item.value;
                    }
                    break;
                }
            case 20592:
                {
                    // Registers the hero's programmed layer when it has one. Otherwise the command
                    // returns 0.
                    if(Hero.instance.programmedLayer != null) 
                    {
                        return registerObject(
                                Hero.instance.programmedLayer);
                    }
                    break;
                }
            case 20599:
                {
                    // activateLayer runs, and its result is returned, only when the hero has a
                    // programmed layer. Without one the command returns 0 and activateLayer is not
                    // called.
                    if(Hero.instance.programmedLayer != null) 
                    {
                        return GameController.instance.activateLayer();
                    }
                    break;
                }
            case 20605:
                {
                    // Input is blocked unless a programmed layer exists that differs from the
                    // player's layer. In that case args[0] chooses: 0 blocks input and any other
                    // value unblocks it. For example, a separate programmed layer with args[0] = 1
                    // clears the block, while a null layer, or one equal to playerLayer, blocks
                    // input whatever args[0] is.
                    if(Hero.instance.programmedLayer != null &&
                        Hero.instance.programmedLayer != Hero.instance.playerLayer) 
                    {
                        GameController.inputBlocked = (args[0] == 0);
                    } 
                    else
                    {
                        GameController.inputBlocked = true;
                    }
                }
                break;
            case 20607:
                {						
                    // A new two-element array holds a copy of the camera position at this moment,
                    // and later camera moves do not change it. For a camera at (120, 40), the
                    // registered array is {120, 40}.
                    int[] coords = new int[2];
                    coords[0] = MapView.cameraX;
                    coords[1] = MapView.cameraY;
                    
                    return registerObject(coords);							
                }

            case 20609:
                {	
                    // A static call with no arguments. The command returns 0.
                    GameController.updateCamera();				
                    break;
                }	
                
            case 20610:
                {
                    // args[0] is passed to the controller instance as a raw int.
                    GameController.instance.setCameraTarget(args[0]);				
                    break;
                }
            
            case 20611:
                {
                    // Starts travel through the controller instance. The command returns 0.
                    GameController.instance.travelToTarget();
                    break;
                }
                
            case 20629:
                {
                    // The screen is assigned to GameMapScreen without a cast check. The arguments
                    // are, in order, level id, entry point, start x, start y, and a fifth value
                    // passed on to loadPackage. All five are stored or used before the map
                    // comparison.
                    GameMapScreen screen = AppContext.screenManager.getCurrentScreen();
                    screen.levelIndex = args[0];
                    screen.entryPoint = args[1];
                    screen.startX = args[2];
                    screen.startY = args[3];

                    // The spawn point is recorded only while both of its coordinates are still 0,
                    // so the first request with a non-zero start fixes it. For example, with spawn
                    // (0, 0), args (…, 64, 32) set spawn to (64, 32), and a later call with (10,
                    // 10) leaves it at (64, 32).
                    if(GameController.instance.spawnX == 0 && GameController.instance.spawnY == 0) 
                    {
                        GameController.instance.spawnX = args[2];
                        GameController.instance.spawnY = args[3];
                    }
                    
                    boolean sameMap = false;
                    // sameMap becomes true only when a map is already loaded and its id equals the
                    // requested one. In that case nothing is reloaded. The screen moves to the
                    // start point and receives command 10122 with the boxed map id. Otherwise the
                    // package is loaded.
                    if(screen.map != null) 
                    {
                        if(screen.map.levelId == args[0]) 
                        {
                            sameMap = true;
                        }
                    }
                    
                    if(!sameMap) 
                    {
                        // The package name is the level id shifted right by four, so level 37
                        // loads "2.pkg", and levels 32 to 47 all share that name. After the load
                        // request, the screen's engine and the held map are set to null.
                        MainCanvas.instance.loadPackage((args[0] >> 4) + ".pkg", args[4]);
                        screen.engine = null;
                        AppHolder.loadedMap = null;
                    } 
                    else 
                    {
                        // Hero.instance is the object that moves. It is repositioned before the
                        // notification is sent to the screen.
                        Hero.instance.moveTo(args[2], args[3]);

                        screen.sendCommand(10122,
                               new Integer(args[0]));
                    }
                    break;
                }
            case 20630:
                {
                    // Same GameMapScreen assignment as in 20629. The current screen must be of
                    // that type.
                    GameMapScreen screen = AppContext.screenManager.getCurrentScreen();
                    if(screen.map == null) 
                    {
                        // -1 means no map is loaded, which keeps it apart from a level id of 0.
                        return -1;
                    }
                    return screen.map.levelId;							
                }
            case 20631:
                {
                    // A null object is ignored. A non-Drawable object throws ClassCastException at
                    // the cast.
                    Object lobj = getObject(args[0]);
                    if(lobj != null) 
                    {
                        Drawable l = (Drawable)lobj;
                        l.play(args[1]);
                    }
                }
                break;
            case 20632:
                {
                    // Returns the drawable's play state. A null drawable leaves the switch and
                    // returns 0.
                    Drawable l = (Drawable)getObject(args[0]);
                    if(l != null)
                    {
                        return l.getPlayState();
                    }
                }
                break;
            case 20635:
                {
                    // Passes true only when args[0] is exactly 1, and reports activate's boolean
                    // as 1 or 0.
                    if(GameState.activate(args[0] == 1)) 
                    {
                        return 1;
                    } 
                    else 
                    {
                        return 0;
                    }
                }
            case 20645:
                // Only asks the virtual machine to collect garbage. The command returns 0.
                System.gc();
                break;
            case 20651:
                // Registers whatever Hero.instance holds at this moment, so after 20677 replaces
                // the hero, this command yields the new one.
                return registerObject(Hero.instance);
            case 20652:
                {
                    // The entry from World.get for index args[0] is registered and its int
                    // returned.
                    return registerObject(World.get(args[0]));
                }
            case 20677:
                {
                    Hero hero;
                    // The new hero replaces Hero.instance before it is registered. Every
                    // later command that reads the hero sees this one.
                    Hero.instance = hero = Hero.create(args[0],
                        (String)getObject(args[1]));
                    return registerObject(hero);
                }
            case 20684:
                {
                    // Both arguments must resolve to Drawables. A null parent throws
                    // NullPointerException at addChild.
                    Drawable parent = (Drawable)getObject(args[0]);
                    Drawable child = (Drawable)getObject(args[1]);

                    parent.addChild(child);
                    break;
                }
            case 20685:
                {
                    // The mirror of 20684. The parent must exist, and the child is passed to
                    // removeChild as resolved.
                    Drawable parent = (Drawable)getObject(args[0]);
                    Drawable child = (Drawable)getObject(args[1]);

                    parent.removeChild(child);
                    break;
                }
            case 20686:
                {
                    Drawable drawable = (Drawable)getObject(args[0]);

                    // Detaching goes through the drawable's own parent, so the caller does not
                    // need to know which parent that is. A null drawable, or one without a parent,
                    // is left alone.
                    if(drawable != null && drawable.parent != null) 
                    {
                        drawable.parent.removeChild(drawable);
                    }
                }
                break;
            case 20688:
                {
                    // The tween and the layer are resolved without checks, so both must exist when
                    // start is called.
                    MoveTween tween = (MoveTween)getObject(args[0]);
                    Layer target = (Layer)getObject(args[1]);
                    tween.start(target, args[3]);
                }
                break;
            case 20689:
                {
                    Layer target = (Layer)getObject(args[0]);
                    // A layer without a mount is left alone. Otherwise its mount is asked to
                    // release that layer.
                    if(target.mount != null) 
                    {
                        target.mount.release(target);
                    }
                }
                break;
            case 20690:
                {
                    Object lobj = getObject(args[0]);
                    if(lobj != null) 
                    {
                        Layer l = (Layer)lobj;
                        // The animation is looked up by a name that args[1] resolves to a String.
                        // A missing layer or animation returns 0, the same as a real frame id of
                        // 0.
                        Animation a = l.findAnimation(
                                (String)getObject(args[1]));
                        if(a != null) 
                        {
                            return a.currentFrame().frameId;
                        }
                    }
                }
                break;
            case 20691:
                {
                    // Reads come from the current holder when one is set, and otherwise from the
                    // shared default array. Command 20692 writes to the same place under the same
                    // test, so a read and a write pair up.
                    if (PointSetHolder.current != null)
                    {
                        return registerObject(PointSet.getPoints());
                    }
                    return registerObject(PointSet.defaultPoints);
                }
            case 20692:
                {
                    if (PointSetHolder.current != null) {
                        int[] points = (int[])getObject(args[0]);
                        // With a current holder, the array goes to it through setPoints, and the
                        // shared default is not changed.
                        PointSetHolder.current.setPoints(points);
                    } else {
                        // Without a holder, the resolved array becomes the new shared default that
                        // 20691 returns.
                        PointSet.defaultPoints = (int[])getObject(args[0]);
                    }
                }
                break;
            case 20693:
                {
                    Object lobj = getObject(args[0]);
                    if (lobj != null)
                    {
                        Layer l = (Layer)lobj;
                        // Stored as a byte, so values wrap: 130 becomes -126 and 256 becomes 0.
                        l.animIndex = (byte)args[1];
                    }
                }
                break;
            case 20694:
                {
                    Object lobj = getObject(args[0]);
                    if (lobj != null)
                    {
                        Layer l = (Layer) lobj;
                        // type and baseType both take the same value, so any earlier difference
                        // between them is erased.
                        l.type = args[1];
                        l.baseType = args[1];
                    }
                }
                break;
            case 20695:
                {
                    Object lobj = getObject(args[0]);
                    if (lobj != null)
                    {
                        Layer l = (Layer)lobj;
                        // args[1] is resolved to an object for the tag, while args[2] is stored as
                        // a raw int beside it.
                        l.tag = getObject(args[1]);
                        l.tagValue = args[2];
                    }
                }
                break;
            case 20696:
                {
                    // Only exactly 1 turns collisions on. Any other value, including 2, turns them
                    // off.
                    Collisions.active = (args[0] == 1);
                }
                break;
            case 20697:
                {
                    // Reports the shared collisions flag as 1 or 0.
                    if(Collisions.active) 
                    {
                        return 1;
                    } 
                    else 
                    {
                        return 0;
                    }
                }
            case 20698:
                {
                    // A missing screen or map leaves the switch, and the command returns 0 instead
                    // of a terrain.
                    MapScreen p = (MapScreen)AppContext.screenManager.getCurrentScreen();
                    if (p != null && p.map != null) 
                    {
                        return registerObject(p.map.terrain);
                    }
                }
                break;
            case 20737:
                {
                    Frame frame = (Frame)getObject(args[0]);
                    // Adds the resolved frame to the shared sprite list. 20738 removes it by
                    // object and 20739 finds it by id.
                    SpriteList.addLayer(frame);
                    break;
                }
            case 20738:
                {
                    Frame frame = (Frame)getObject(args[0]);
                    SpriteList.removeLayer(frame);
                    break;
                }
            case 20739:
                {
                    // The result of findLayerById is registered and its int returned, whether or
                    // not a layer matched.
                    return registerObject(SpriteList.findLayerById(args[0]));
                }
            case 20740:
                {
                    // Both values go into static fields of SpriteList. args[1] is not read.
                    SpriteList.keyEvent = args[0];
                    SpriteList.tickEvent = args[2];
                }
                break;
            case 20741:
                {
                    // Empties the shared sprite list. Frames that were already registered are not
                    // affected here.
                    SpriteList.clearLayers();
                }
                break;
            case 20743:
                {
                    // Passes -1 for both coordinates to select.
                    GameController.select(-1, -1);
                }
                break;
            case 20752:
                {
                    // Any entry with this id is removed from SpriteList before the new frame is
                    // built. The new frame is not added to the list here; 20737 does that with the
                    // returned int.
                    int[] imageData = (int[])getObject(args[1]);
                    SpriteList.removeLayerById(args[0]);
                    Frame frame = new Frame(args[0], imageData);
                    return registerObject(frame);
                }
            case 20753:
                {
                    // Position, size, colour and anchor come from args[1] to args[6]. The frame
                    // must exist, since it is dereferenced without a check.
                    Frame frame = (Frame)getObject(args[0]);													
                    frame.x = args[1];
                    frame.y = args[2];
                    frame.width = args[3];
                    frame.height = args[4];								
                                    
                    int color = args[5];
                    // The test passes only when the low 24 bits of color are all zero, so it carries
                    // nothing but a top byte. In that case the top byte becomes the colour and
                    // highlighting is switched off. For example, 0x7F000000 gives color 127.
                    // The shift is arithmetic, so 0xFF000000 gives color -1 and 0 gives
                    // color 0. Any other value is stored whole, and highlighted keeps its previous
                    // value.
                    if((color | (255 << 24)) == 255 << 24) 
                    {
                        frame.color = color >> 24;
                        frame.highlighted = false;
                    } 
                    else 
                    {
                        frame.color = color;
                    }
                    
                    frame.anchor = args[6];
                }
                break;
            case 20754:
                {
                    Frame frame = (Frame)getObject(args[0]);
                    // Only exactly 1 marks the frame active. 20763 reads the flag back as 1 or 0.
                    frame.active = args[1] == 1;
                }
                break;
            case 20755:
                {
                    Frame frame = (Frame)getObject(args[0]);							
                    Object tag = getObject(args[1]);

                    // Each call appends one cell at the end of parts, so the new cell's index
                    // equals the part count before the call. Commands 20757 to 20759 and 20762
                    // address cells by that index.
                    Cell cell = new Cell();
                    cell.data = tag;						
                    cell.offsetX = args[2];
                    cell.offsetY = args[3];
                    cell.kind = (byte)args[4];
                    cell.param = args[5];
                    
                    frame.parts.addElement(cell);							
                }
                break;
            case 20756:
                {									
                    Frame frame = (Frame)getObject(args[0]);
                    // flashStart takes the current time in milliseconds, so the offset and
                    // duration given here count from the moment of this call.
                    frame.flashOffset = args[1];
                    frame.flashDuration = args[2];
                    frame.flashStart = System.currentTimeMillis();
                }
                break;
            case 20757:
                {
                    Frame frame = (Frame)getObject(args[0]);
                    // elementAt throws ArrayIndexOutOfBoundsException for an index outside 0 to
                    // size minus 1, and the stored element must be a Cell.
                    Cell cell = (Cell)frame.parts.elementAt(args[1]);
                    Object data = getObject(args[2]);
                    cell.data = data;
                }
                break;
            case 20758:
                {
                    Frame frame = (Frame)getObject(args[0]);							
                    // Changes only the cell's param. Its data and offsets stay as set by 20755 or
                    // 20757.
                    Cell cell = (Cell)frame.parts.elementAt(args[1]);
                    cell.param = args[2];
                }
                break;
            case 20759:
                {
                    Frame frame = (Frame)getObject(args[0]);							
                    // Moves one existing cell. The frame's own position set by 20753 is not
                    // touched.
                    Cell cell = (Cell)frame.parts.elementAt(args[1]);
                    cell.offsetX = args[2];
                    cell.offsetY = args[3];
                }
                break;
            case 20760:
                {
                    Frame frame = (Frame)getObject(args[0]);
                    frame.imageWidth = args[1];
                    frame.imageHeight = args[2];											
                    // The frame takes the image size and a byte array resolved from args[3], which
                    // must be a byte array or the cast throws.
                    frame.imageData = (byte[])getObject(args[3]);
                }
                break;
            case 20761:
                {							
                    Frame frame = (Frame)getObject(args[0]);
                    // Returns the current number of cells, which is one more than the highest
                    // valid index for 20757 to 20759.
                    return frame.parts.size();
                }
            case 20762:
                {
                    Frame frame = (Frame)getObject(args[0]);
                    // Removing a cell shifts every later cell down by one, so indexes the caller
                    // holds for later cells change. For example, removing index 1 from cells 0, 1
                    // and 2 moves the old cell 2 to index 1.
                    frame.parts.removeElementAt(args[1]);
                }
                break;
            case 20763:
                {
                    Frame frame = (Frame)getObject(args[0]);
                    // Reports the frame's active flag as 1 or 0. A null frame throws
                    // NullPointerException.
                    if(frame.active) 
                    {
                        return 1;
                    } 
                    else 
                    {
                        return 0;
                    }
                }
            case 20990:
                {
                    // Stops the camera tween if one is set. The field still refers to the stopped
                    // tween afterwards.
                    if(GameMapView.cameraTween != null) 
                    {
                        GameMapView.cameraTween.stop();
                    }
                    break;
                }	
            case 20991:
                {
                    // Three resolved int arrays and a raw int go to the new tween, along with this
                    // dispatcher. The new tween replaces whatever cameraTween held before.
                    GameMapView.cameraTween = new CameraTween((int[])getObject(args[0]),
                                    (int[])getObject(args[1]),
                                    (int[])getObject(args[2]),
                                    args[3], this);
                }
                break;
            case 20993:
                {
                    Layer layer = (Layer)getObject(args[0]);
                    // args[1] must resolve to a String array, or be null, for the cast to succeed.
                    layer.texts = (String[])getObject(args[1]); 
                }
                break;
            case 20995:
                {
                    // Narrowed to a byte, which 22168 tests with > 0. A value of 5 blocks planning
                    // there, while 200 wraps to -56 and does not.
                    GameController.statusFlag = (byte)args[0];
                    break;
                }
                
            case 20996:
                {
                    Drawable l = (Drawable)getObject(args[0]);
                    int[] points = (int[])getObject(args[1]);							
                    // args[1] is resolved to an int array and handed to setShape. The drawable
                    // must exist.
                    l.setShape(points);
                }
                break;
            case 20997:
                {
                    Layer l = (Layer)getObject(args[0]);
                    if(l != null) 
                    {
                        // args[3] becomes a flag that is true only for 1, and args[5] and args[7]
                        // are resolved to objects. The new effect is not stored or registered by
                        // this code. Nothing is built when the layer is missing.
                        new TrailEffect(l, 
                            args[1],
                            args[2],
                            args[3] == 1,
                            args[4],
                            (AnimationSet)getObject(args[5]),
                            args[6],
                            (int[])getObject(args[7]),
                            args[8]);
                    }
                }
                break;
            case 20998:
                {
                    Layer layer = (Layer)getObject(args[0]);
                    int type = args[1];
                    // args[1] is passed as the mode without validation. The layer must exist.
                    layer.setMode(type);
                }
                break;
            case 20999:
                {
                    Drawable layer = (Drawable)getObject(args[0]);
                    // Reads the drawable's state field directly, with no null check.
                    return layer.state;
                }
            case 21000:
                {
                    Layer layer = (Layer)getObject(args[0]);
                    // Writes the layer's counter. 21001 reads it back.
                    layer.counter = args[1];
                }
                break;
            case 21001:
                {
                    Layer layer = (Layer)getObject(args[0]);
                    return layer.counter;
                }
            case 21002:
                {
                    Layer layer = (Layer)getObject(args[0]);
                    // Returns the delay field. 21003 writes it.
                    return layer.delay;
                }
            case 21003:
                {
                    Layer layer = (Layer)getObject(args[0]);
                    layer.delay = args[1];
                }
                break;
            case 21004:
                {
                    Layer layer = (Layer)getObject(args[0]);
                    // Returns the current frame index. This dispatcher has no command that writes
                    // it.
                    return layer.frameIndex;
                }
            case 21006:
                {
                    Layer layer = (Layer)getObject(args[0]);
                    // The result of getInfo is registered, so the caller receives an int, not the
                    // info itself.
                    return registerObject(layer.getInfo());
                }
            case 21008:
                {
                    Object lobj = getObject(args[0]);
                    if(lobj != null)
                    {
                        Layer l = (Layer)lobj;
                        // Writes the group only when the layer exists. A null layer is ignored.
                        l.group = args[1];
                    }
                }
                break;
            case 21013:
                {
                    Object lobj = getObject(args[0]);
                    if(lobj != null) 
                    {
                        Layer l = (Layer)lobj;
                        // Reports the flip flag as 1 or 0. A null layer returns 0, the same as an
                        // unflipped one.
                        if(l.flipped) 
                        {
                            return 1;
                        } 
                        else 
                        {
                            return 0;
                        }
                    }
                }
                break;
            case 21014:
                {
                    Object lobj = getObject(args[0]);
                    if(lobj != null) 
                    { 
                        Layer l = (Layer)lobj;
                        // Only exactly 1 flips the layer. A null layer is ignored.
                        l.flipped = args[1] == 1;
                    }
                    break;
                }
            case 21015:
                {
                    Layer l = (Layer)getObject(args[0]);
                    if(l != null) 
                    { 
                        // The label string is resolved from args[1] and passed to setLabel.
                        l.setLabel((String)getObject(args[1]));
                    }
                    break;
                }
            case 21027:
                {
                    Layer layer = (Layer)getObject(args[0]);
                    // Writes the priority that 21028 returns. The layer must exist.
                    layer.priority = args[1];
                }
                break;
            case 21028:
                {
                    Layer layer = (Layer)getObject(args[0]);
                    return layer.priority;
                }
            case 21029:
                {
                    Layer layer = (Layer)getObject(args[0]);
                    // Stored as a byte, so 130 is read back by 21030 as -126.
                    layer.direction = (byte)args[1];
                }
                break;
            case 21030:
                {
                    Layer layer = (Layer)getObject(args[0]);
                    return layer.direction;
                }
            case 21031:
                {
                    // Returns 1 when the hero has a locked mount, 2 when it has an unlocked
                    // mount, and 0 when it has none.
                    if(Hero.instance.mount != null) 
                    {
                        if(Hero.instance.mount.locked) 
                        {
                            return 1;
                        } 
                        return 2;							
                    } 
                    else 
                    {
                        break;
                    }
                }
            case 21032:
                {
                    // Registers the hero's mount when there is one. Otherwise the command returns
                    // 0.
                    if(Hero.instance.mount != null) 
                    {
                        return registerObject(Hero.instance.mount);
                    } 
                    else 
                    {
                        break;
                    }
                }
            case 21041:
                {
                    Object lobj = getObject(args[0]);
                    Layer l;
                    if(lobj != null) 
                    {
                        l = (Layer)lobj;
                        // Sets the shake amount only for an existing layer. 21043 sets the
                        // matching decay.
                        l.shake = args[1];
                    }
                }
                break;
            case 21042:	
                {
                    Object lobj = getObject(args[0]);
                    Layer l;
                    if(lobj != null) 
                    {
                        l = (Layer)lobj;
                        return l.shake;
                    }
                }
            case 21043:
                {
                    Object lobj = getObject(args[0]);
                    Layer l;
                    if(lobj != null) 
                    {
                        l = (Layer)lobj;
                        // Sets shakeDecay for an existing layer. A null layer is ignored.
                        l.shakeDecay = args[1];
                    }
                }
                break;
            case 21045:
                {
                    // The controller's flag test for args[0], returned as 1 or 0.
                    if(GameController.instance.hasFlag(args[0])) 
                    {
                        return 1;
                    } 
                    return 0;
                }
            case 21046:
                {
                    // Returns a static int of the controller directly.
                    return GameController.reserve;
                } 
            case 21047:
                {
                    // Registers the controller's handles object and returns its int.
                    return registerObject(GameController.handles);
                } 
            case 21048:
                {
                    // Always passes true to stampCollision. The command returns 0.
                    GameController.stampCollision(true);
                }
                break;
            case 21056:
                {
                    Layer l = (Layer)getObject(args[0]);
                    if(l != null) 
                    {
                        // A null layer returns 0, which the caller cannot tell apart from a real x
                        // of 0. The same holds for 21057 and 21058.
                        return l.x;
                    }
                    break;
                }
            case 21057:
                {
                    Layer l = (Layer)getObject(args[0]);
                    if(l != null) 
                    {
                        return l.y;
                    }
                    break;
                }
            case 21058:
                {
                    Layer l = (Layer)getObject(args[0]);
                    if(l != null) 
                    {
                        return l.depth;
                    }
                    break;
                }
            case 21059:
                {
                    Layer l = (Layer)getObject(args[0]);
                    if(l != null) 
                    {
                        // Writes depth only when the layer exists. A null layer is ignored.
                        l.depth = args[1];
                    }
                    break;
                }
            case 21061:
                {
                    TextElement te = (TextElement)getObject(args[0]);
                    if(te != null) 
                    {
                        // Sets zOrder on an existing text element. 21062 reads it back.
                        te.zOrder = args[1];
                    }
                }
                break;
            case 21062:
                {
                    TextElement te = (TextElement)getObject(args[0]);
                    if(te != null) 
                    {
                        return te.zOrder;
                    }
                    break;
                }
            case 22032:
                {
                    // The game object is looked up by args[0] under the owner cast to GameManager.
                    // All eleven arguments are read before the null check, so args needs at least
                    // eleven entries even when no object matches.
                    GameObject gob = ObjectRegistry.find((GameManager)owner, args[0]);
                    
                    ImageSheet sheet = (ImageSheet)getObject(args[1]);
                    int out = args[2];
                    int in = args[3];
                    int[] tileIds = (int[])getObject(args[4]);
                    String descr = (String)getObject(args[5]);
                    int gid = args[6];
                    int iotag = args[7];
                    int yoffset = args[8];
                    int footYOffset = args[9];
                    boolean rgb = args[10] == 1;	
                    
                    if (null != gob) 
                    {
                        // When the object has no sprite data, a new one is created and set on it,
                        // and then the label part is created if needed. Most commands below follow
                        // the same pattern, so each setter works whatever was configured before
                        // it.
                        SpriteData ld = gob.getData();
                        if (null == ld) 
                        {
                            ld = new SpriteData();
                            gob.setData(ld);
                        }
                        if (ld.label == null)
                        {
                            ld.label = new LabelData();
                        }
                        LabelData tile = ld.label;
                        // Only the label's fields are written. The other parts of the sprite data
                        // keep their values.
                        tile.sheet = sheet;
                        tile.outTile = out;
                        tile.inTile = in;
                        tile.description = descr;
                        tile.gid = gid;
                        tile.ioTag = iotag;
                        tile.rgb = rgb;
                        tile.yOffset = yoffset;
                        tile.footYOffset = footYOffset;
                        tile.tileIds = tileIds;
                    }
                }
                break;
            case 22033:
                {
                    GameObject gob = ObjectRegistry.find((GameManager)owner, args[0]);
                    // Only exactly 1 enables. The remaining arguments are read only after the
                    // object is found.
                    boolean enabled = args[1] == 1;
                    if (null != gob) 
                    {
                        SpriteData ld = gob.getData();
                        if (null == ld) 
                        {
                            ld = new SpriteData();
                            gob.setData(ld);
                        }
                        if (ld.animationSheet == null)
                        {
                            ld.animationSheet = new AnimationSheet();
                        }
                        ImageSheet sheet = (ImageSheet)getObject(args[2]);
                        short rectX = (short) args[3];
                        short rectY = (short) args[4];
                        short rectWidth = (short) args[5];
                        short rectHeight = (short) args[6];
                        AnimationSheet anim = ld.animationSheet;
                        anim.enabled = enabled;
                        // The rectangle and its sheet are written only when enabled. Disabling
                        // leaves the previous rectangle values in place.
                        if (anim.enabled) 
                        {
                            anim.rectX = rectX;
                            anim.rectY = rectY;
                            anim.rectWidth = rectWidth;
                            anim.rectHeight = rectHeight;
                            anim.rectSheet = sheet;
                        }
                    }
                }
                break;
            case 22034:
                {
                    GameObject gob = ObjectRegistry.find((GameManager)owner, args[0]);
                    boolean active = args[1] == 1;
                    if (null != gob) 
                    {
                        SpriteData ld = gob.getData();
                        if (null == ld) 
                        {
                            ld = new SpriteData();
                            gob.setData(ld);
                        }
                        if (ld.label == null)
                        {
                            ld.label = new LabelData();
                        }
                        // Only exactly 1 sets the label active. The rest of the label is left as
                        // 22032 configured it.
                        ld.label.active = active;
                    }
                }
                break;
            case 22035:	
                {					
                    GameObject gob = ObjectRegistry.find((GameManager)owner, args[0]);
                    if (null != gob)
                    {
                        ImageSheet sheet = (ImageSheet)getObject(args[1]);
                        // The short casts keep only the low 16 bits, so 70000 becomes 4464 and
                        // 40000 becomes -25536.
                        short columns = (short) args[2];
                        short width = (short) args[3];	
                        short height = (short) args[4];
                    
                        SpriteData ld = gob.getData();
                        if (null == ld)
                        {
                            ld = new SpriteData();
                            gob.setData(ld);
                        }
                        if (ld.spriteSheet == null)
                        {
                            ld.spriteSheet = new SpriteSheet();
                        }
                        SpriteSheet spriteSheet = ld.spriteSheet;
                        // Writes the main sheet fields of the shared SpriteSheet. 22048 writes its
                        // spell fields.
                        spriteSheet.sheet = sheet;
                        spriteSheet.columns = columns;
                        spriteSheet.width = width;
                        spriteSheet.height = height;
                    }
                }
                break;
                
            case 22036:	
                {					
                    GameObject gob = ObjectRegistry.find((GameManager)owner, args[0]);
                    
                    if (null != gob) 
                    {
                        ImageSheet sheet = (ImageSheet)getObject(args[1]);
                        short in = (short) args[2];
                        short out = (short) args[3];
                        short id = (short) args[4];
                        short mask = (short) args[5];
                                            
                        SpriteData ld = gob.getData();
                        if (null == ld) 
                        {
                            ld = new SpriteData();
                            gob.setData(ld);
                        }
                        if (ld.staticSheet == null)
                        {
                            ld.staticSheet = new StaticSheet();
                        }
                        StaticSheet staticSheet = ld.staticSheet;
                        staticSheet.sheet = sheet;
                        // Fills the main frame fields of the StaticSheet. 22049 fills the spell
                        // fields of the same object.
                        staticSheet.inFrame = in;
                        staticSheet.outFrame = out;
                        staticSheet.frameId = id;
                        staticSheet.mask = mask;
                    }
                }
                break;
            case 22037:
                {
                    GameObject gob = ObjectRegistry.find((GameManager)owner, args[0]);
                    if (null != gob) 
                    {
                        ImageSheet sheet = (ImageSheet)getObject(args[1]);
                        short eye, eyebrow, head, body, legs, column;
                        // Each index is cast to short before being stored and before being used
                        // for the frame lookups below.
                        eye = (short) args[2];					
                        eyebrow = (short) args[3];
                        head = (short) args[4];
                        body = (short) args[5];						
                        legs = (short) args[6];
                        column = (short) args[7];
                                            
                        SpriteData ld = gob.getData();
                        if (null == ld)
                        {
                            ld = new SpriteData();
                            gob.setData(ld);
                        }
                        if (ld.enemyMesh == null)
                        {
                            ld.enemyMesh = new EnemyMesh();
                        }
                        EnemyMesh enemyMesh = ld.enemyMesh;
                        enemyMesh.sheet = sheet;
                        enemyMesh.eye = eye;
                        enemyMesh.legs = legs;
                        enemyMesh.eyebrow = eyebrow;						
                        enemyMesh.column = column;
                        enemyMesh.head = head;
                        enemyMesh.body = body;

                        // When the eyebrow index equals the eye index, both frames come from
                        // getGroupStart(eye). Otherwise the brow uses getGroupOf, which is a
                        // different lookup. Changing one branch does not affect the other.
                        enemyMesh.eyeFrame = (short)sheet.getGroupStart(eye);						
                        if (eyebrow == eye) 
                        {
                            enemyMesh.browFrame = (short)sheet.getGroupStart(eye);						
                        } 
                        else 
                        {
                            enemyMesh.browFrame = (short)sheet.getGroupOf(eyebrow);
                        }					
                    }
                }
                break;
            case 22038:
                {
                    GameObject gob = ObjectRegistry.find((GameManager)owner, args[0]);
                    if (null != gob) 
                    {
                        // Offsets and frames are resolved arrays stored by reference, along with
                        // the part indexes and a mirror flag that is true only for 1.
                        int[] offsets = (int[])getObject(args[1]);
                        int[] frames = (int[])getObject(args[2]);
                        short head = (short) args[3];
                        short body = (short) args[4];
                        short legs = (short) args[5];
                        short column = (short) args[6];
                        boolean mirrored = args[7] == 1;

                        SpriteData ld = gob.getData();
                        if (null == ld)
                        {
                            ld = new SpriteData();
                            gob.setData(ld);
                        }
                        if (ld.enemyMesh == null)
                        {
                            ld.enemyMesh = new EnemyMesh();
                        }
                        EnemyMesh enemyMesh = ld.enemyMesh;
                        enemyMesh.offsets = offsets;
                        enemyMesh.frames = frames;
                        enemyMesh.head = head;
                        enemyMesh.body = body;
                        enemyMesh.legs = legs;
                        enemyMesh.column = column;
                        enemyMesh.mirrored = mirrored;
                        // Setting this layout always makes the mesh visible. 22039 is the separate
                        // switch that can hide it again.
                        enemyMesh.visible = true;
                    }
                }
                break;
            case 22039:
                {
                    GameObject gob = ObjectRegistry.find((GameManager)owner, args[0]);
                    if (null != gob) 
                    {
                        boolean visible = args[1] == 1;
                        SpriteData ld = gob.getData();
                        if (null == ld)
                        {
                            ld = new SpriteData();
                            gob.setData(ld);
                        }
                        if (ld.enemyMesh == null)
                        {
                            ld.enemyMesh = new EnemyMesh();
                        }
                        // Changes only visibility. Its arguments are read after the object is
                        // found.
                        ld.enemyMesh.visible = visible;
                    }
                }
                break;
            case 22040:
                {
                    GameObject gob = ObjectRegistry.find((GameManager)owner, args[0]);
                    
                    if (null != gob) 
                    {
                        ImageSheet sheet = (ImageSheet)getObject(args[1]);
                        short columns = (short) args[2];
                        short ratio = (short) args[3];
                        short total = (short) args[4];
                        short yratio = (short) args[5];
                                    
                        SpriteData ld = gob.getData();
                        if (null == ld)
                        {
                            ld = new SpriteData();
                            gob.setData(ld);
                        }
                        // A columns value of -1 leaves the animation sheet alone and does not create one.
                        // The sprite data is still created and attached beforehand.
                        if (columns != -1) 
                        {
                            if (ld.animationSheet == null)
                            {
                                ld.animationSheet = new AnimationSheet();
                            }
                            AnimationSheet anim = ld.animationSheet;
                            anim.sheet = sheet;
                            anim.columns = columns;
                            anim.ratio = ratio;
                            anim.total = total;
                            anim.yRatio = yratio;
                        }
                    }
                }
                break;
                
            case 22041:
                {
                    GameObject gob = ObjectRegistry.find((GameManager)owner, args[0]);
                    boolean active = args[1] == 1;		
                                    
                    SpriteData ld;
                    
                    if (null != gob) 
                    {
                        ld = gob.getData();
                        if (null == ld) 
                        {
                            ld = new SpriteData();
                            gob.setData(ld);
                        }
                        if (ld.instrument == null)
                        {
                            ld.instrument = new Instrument();
                        }
                        
                        if(active)
                        {
                            // Notes, steps and multiplier are read only when active. An inactive
                            // call passes nulls and 0 to configure, and args[2] to args[4] are
                            // ignored.
                            int[] notes = (int[])getObject(args[2]);
                            int[] steps = (int[])getObject(args[3]);
                            short multiplier = (short) args[4];
                            ld.instrument.configure(active, notes, steps, multiplier);
                        }
                        else
                        {
                            ld.instrument.configure(active, null, null, (short) 0);
                        }
                    }
                }
                break;
                
            case 22042:
                {
                    GameObject gob = ObjectRegistry.find((GameManager)owner, args[0]);		
                    boolean active = args[1] == 1;
                    boolean useVertical = args[2] == 1;
                    int respawn = args[3];
                    int removeDelay = args[4];
                    int minSpeed = args[5];
                    int maxSpeed = args[6];
                                                    
                    if (null != gob) 
                    {
                        SpriteData ld = gob.getData();
                        if (null == ld) 
                        {
                            ld = new SpriteData();
                            gob.setData(ld);
                        }
                        if (ld.scroller == null)
                        {
                            ld.scroller = new Scroller();
                        }
                        // Activity, orientation use, timing and speed range all land on one
                        // scroller. 22043 sets orientation and direction on the same object.
                        Scroller s = ld.scroller;
                        s.active = active;
                        s.useVertical = useVertical;
                        s.respawn = respawn;
                        s.removeDelay = removeDelay;
                        s.minSpeed = minSpeed;
                        s.maxSpeed = maxSpeed;								
                    }
                }	
                break;
                
            case 22043:
                {
                    GameObject gob = ObjectRegistry.find((GameManager)owner, args[0]);		
                    boolean isVertical = args[1] == 1;
                    int direction = args[2];
                    
                    if (null != gob) 
                    {
                        SpriteData ld = gob.getData();
                        if (null == ld) 
                        {
                            ld = new SpriteData();
                            gob.setData(ld);
                        }
                        if (ld.scroller == null)
                        {
                            ld.scroller = new Scroller();
                        }
                        Scroller s = ld.scroller;
                        // Only orientation and direction change. The activity, timing and speeds
                        // set by 22042 stay.
                        s.vertical = isVertical;
                        s.direction = direction;
                    }
                }		
                break;
                
            case 22044:	
                {					
                    GameObject gob = ObjectRegistry.find((GameManager)owner, args[0]);
                    
                    if (null != gob)
                    {
                        SpriteData ld = gob.getData();
                        if (null == ld)
                        {
                            ld = new SpriteData();
                            gob.setData(ld);
                        }
                        
                        // args[4] gives the active flag. visible is set to true however the flag
                        // falls.
                        boolean active = args[4] == 1;
                        if (ld.layerText == null)
                        {
                            ld.layerText = new LayerText();
                        }
                        // The text, its position, two colours and the font size come from args[1]
                        // to args[7].
                        LayerText lt = ld.layerText;
                        lt.text = (String)getObject(args[1]);
                        lt.color = args[5];	
                        lt.outlineColor = args[6];
                        lt.fontSize = args[7];
                        lt.x = args[2];
                        lt.y = args[3];
                        lt.active = active;
                        lt.visible = true;
                    }
                }
                break;
                
            case 22045:	
                {					
                    GameObject gob = ObjectRegistry.find((GameManager)owner, args[0]);
                    
                    if (null != gob)
                    {
                        SpriteData ld = gob.getData();
                        if (null == ld) 
                        {
                            ld = new SpriteData();
                            gob.setData(ld);
                        }
                        ImageSheet sheet = (ImageSheet)getObject(args[1]);
                        if (ld.progressBar == null) 
                        {
                            ld.progressBar = new ProgressBar();
                        }
                        // args[2] and args[3] are the start and end frames, and args[4] and
                        // args[5] are the width and height.
                        ProgressBar bar = ld.progressBar;
                        bar.sheet = sheet;
                        bar.startFrame = args[2];
                        bar.width = args[4];
                        bar.height = args[5];
                        bar.endFrame = args[3];
                    }
                }
                break;

            case 22046:	
                {					
                    GameObject gob = ObjectRegistry.find((GameManager)owner, args[0]);					
                    
                    if (null != gob) 
                    {
                        boolean hasTemplate = args[1] == 1;
                        int[] settings = (int[])getObject(args[2]);
                        int[] set = (int[])getObject(args[3]);
                        int[] weapons = (int[])getObject(args[4]);
                        
                        SpriteData ld = gob.getData();
                        if (null == ld) 
                        {
                            ld = new SpriteData();
                            gob.setData(ld);
                        }
                        if (ld.enemyMesh == null)
                        {
                            ld.enemyMesh = new EnemyMesh();
                        }
                        EnemyMesh mesh = ld.enemyMesh;
                        // Only exactly 1 sets hasTemplate. The three arrays are stored by
                        // reference as resolved.
                        mesh.hasTemplate = hasTemplate;
                        mesh.settings = settings;
                        mesh.values = set;
                        mesh.weapons = weapons;
                    } 	
                }
                break;  
            
            case 22047:	
                {									
                    GameObject gob = ObjectRegistry.find((GameManager)owner, args[0]);
                            
                    if (null != gob) 
                    {
                        SpriteData ld = gob.getData();
                        // Unlike the commands around it, this one does not create sprite data, so
                        // nothing changes when none is attached. Any non-zero value sets split, so
                        // 2 counts as true.
                        if (null != ld) 
                        {
                            ld.split = args[1] != 0;
                        }
                    } 	
                }
                break;			
            
            case 22048:	
                {					
                    GameObject gob = ObjectRegistry.find((GameManager)owner, args[0]);
                            
                    if (null != gob) 
                    {
                        ImageSheet sheet = (ImageSheet)getObject(args[1]);	
                        short columns = (short) args[2];
                        short width = (short) args[3];	
                        short height = (short) args[4];
                        SpriteData ld = gob.getData();
                        if (null == ld)
                        {
                            ld = new SpriteData();
                            gob.setData(ld);
                        }
                        if (ld.spriteSheet == null)
                        {
                            ld.spriteSheet = new SpriteSheet();
                        }
                        SpriteSheet spriteSheet = ld.spriteSheet;
                        // Writes the spell fields of the same SpriteSheet that 22035 fills, so
                        // neither command clears the other's values.
                        spriteSheet.spellSheet = sheet;
                        spriteSheet.spellColumns = columns;
                        spriteSheet.spellWidth = width;
                        spriteSheet.spellHeight = height;
                    } 
                }
                break;
            
            case 22049:	
                {					
                    GameObject gob = ObjectRegistry.find((GameManager)owner, args[0]);
                    
                    if (null != gob) 
                    {
                        ImageSheet sheet = (ImageSheet)getObject(args[1]);
                    
                        short in = (short) args[2];
                        short out = (short) args[3];
                        short id = (short) args[4];
                        short mask = (short) args[5];							
                                            
                        SpriteData ld = gob.getData();
                        if (null == ld) 
                        {
                            ld = new SpriteData();
                            gob.setData(ld);
                        }
                        if (ld.staticSheet == null)
                        {
                            ld.staticSheet = new StaticSheet();
                        }
                        StaticSheet s = ld.staticSheet;
                        // Fills the spell fields of the StaticSheet that 22036 also writes, so the
                        // two commands do not overwrite each other.
                        s.spellSheet = sheet;
                        s.spellIn = in;
                        s.spellOut = out;
                        s.spellId = id;
                        s.spellMask = mask;
                    }
                }
                break;
                
            case 22050:	
                {					
                    GameObject gob = ObjectRegistry.find((GameManager)owner, args[0]);			
                    
                    if (null != gob) 
                    {
                        ImageSheet sheet = (ImageSheet)getObject(args[1]);	
                        short columns = (short) args[2];
                        short rows = (short) args[3];
                        short ratio = (short) args[4];	
                        short total = (short) args[5];
                        short yratio = (short) args[6];
                                    
                        SpriteData ld = gob.getData();
                        if (null == ld) 
                        {
                            ld = new SpriteData();
                            gob.setData(ld);
                        }
                        // The same -1 rule as 22040: a columns value of -1 skips the animation
                        // sheet entirely. This variant also writes rows.
                        if (columns != -1) 
                        {
                            if (ld.animationSheet == null)
                            {
                                ld.animationSheet = new AnimationSheet();
                            }
                            AnimationSheet anim = ld.animationSheet;
                            anim.sheet = sheet;
                            anim.rows = rows;
                            anim.columns = columns;
                            anim.ratio = ratio;
                            anim.total = total;
                            anim.yRatio = yratio;
                        }
                    } 
                }
                break;

            case 22051:
                {
                    Graphics graphics = (Graphics)getObject(args[0]);
                    // The system face in plain style. MIDP accepts only its size constants (0, 8
                    // or 16) and throws IllegalArgumentException for any other size.
                    graphics.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, args[1]));
                    break;
                }

            case 22052:
                {
                    GameObject gob = ObjectRegistry.find((GameManager)owner, args[0]);
                    if (null != gob) 
                    {
                        ImageSheet sheet = (ImageSheet)getObject(args[1]);
                        short frame = (short) args[2];
                        SpriteData ld = gob.getData();
                        if (null == ld) 
                        {
                            ld = new SpriteData();
                            gob.setData(ld);
                        }
                        // A frame of -1 leaves the animation sheet untouched and creates none. Any
                        // other value sets the sheet and a single frame.
                        if (frame != -1) 
                        {
                            if (ld.animationSheet == null)
                            {
                                ld.animationSheet = new AnimationSheet();
                            }
                            AnimationSheet anim = ld.animationSheet;
                            anim.sheet = sheet;
                            anim.singleFrame = frame;
                        }
                    }
                }
                break;

            case 22053:
                {
                    String text = (String)getObject(args[0]);
                    if (text != null) 
                    {
                        // Measures the text in the plain system font at size args[1], so the size
                        // limit noted for 22051 applies here too. Null text returns 0.
                        return Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, args[1]).stringWidth(text);
                    }
                    break;
                }

            case 22054:
                // Line height of the plain system font for size args[0], under the same size
                // limit.
                return Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, args[0]).getHeight();

            case 22102:
                {
                    GameObject gob = ObjectRegistry.find((GameManager)owner, args[0]);
                    // The frames array is resolved before the null check. It is stored only when
                    // the object exists.
                    int[] frames = (int[])getObject(args[1]);
                    if (gob != null) 
                    {
                        SpriteData ld = gob.getData();
                        if (ld == null) 
                        {
                            ld = new SpriteData();
                            gob.setData(ld);
                        }
                        // The frames array is handed to setFrames rather than stored in a field
                        // here.
                        ld.setFrames(frames);
                    }
                }
                break;

            case 22103:
                {
                    GameObject gob = ObjectRegistry.find((GameManager)owner, args[0]);
                    if (gob != null) 
                    {
                        int offsetX = args[1];
                        int offsetY = args[2];
                        ImageSheet sheet = (ImageSheet)getObject(args[3]);
                        int sheetIndex = args[4];
                        boolean flipX = args[5] == 1;
                        boolean flipY = args[6] == 1;
                        SpriteData ld = gob.getData();
                        if (ld == null) 
                        {
                            ld = new SpriteData();
                            gob.setData(ld);
                        }
                        ld.offsetX = offsetX;
                        ld.offsetY = offsetY;
                        ld.sheet = sheet;
                        ld.sheetIndex = sheetIndex;
                        // Both flip flags go through setMode together instead of being stored as
                        // separate fields here.
                        ld.setMode(flipX, flipY);
                    }
                }
                break;

            case 22104:
                {
                    GameObject gob = ObjectRegistry.find((GameManager)owner, args[0]);
                    if (gob != null) 
                    {
                        SpriteData ld = gob.getData();
                        if (ld == null) 
                        {
                            ld = new SpriteData();
                            gob.setData(ld);
                        }
                        // Sets the counter and enables the sprite data. 22117 sets the counter
                        // alone, and 22120 sets it while marking counting.
                        ld.counter = args[1];
                        ld.enabled = true;
                    }
                }
                break;

            case 22105:
                {
                    GameObject gob = ObjectRegistry.find((GameManager)owner, args[0]);
                    if (gob != null) 
                    {
                        ImageSheet sheet = (ImageSheet)getObject(args[1]);
                        int index = args[2];
                        SpriteData ld = gob.getData();
                        if (ld == null) 
                        {
                            ld = new SpriteData();
                            gob.setData(ld);
                        }
                        // The overlay sheet and index are independent of the main sheet set by
                        // 22103 or 22106.
                        ld.overlaySheet = sheet;
                        ld.overlayIndex = index;
                    }
                }
                break;

            case 22106:
                {
                    GameObject gob = ObjectRegistry.find((GameManager)owner, args[0]);
                    if (gob != null) 
                    {
                        int[] frameX = (int[])getObject(args[1]);
                        int[] frameY = (int[])getObject(args[2]);
                        int[] frameDurations = (int[])getObject(args[3]);
                        ImageSheet sheet = (ImageSheet)getObject(args[5]);
                        int[] frameIds = (int[])getObject(args[6]);
                        boolean flipX = args[7] == 1;
                        boolean flipY = args[8] == 1;
                        SpriteData ld = gob.getData();
                        if (ld == null) 
                        {
                            ld = new SpriteData();
                            gob.setData(ld);
                        }
                        // The four frame arrays are stored by reference, and the flips go through
                        // setMode, as in 22103.
                        ld.frameIds = frameIds;
                        ld.frameX = frameX;
                        ld.frameY = frameY;
                        ld.frameDurations = frameDurations;
                        ld.sheet = sheet;
                        ld.setMode(flipX, flipY);
                    }
                }
                break;

            case 22107:
                {
                    GameObject gob = ObjectRegistry.find((GameManager)owner, args[0]);
                    int[] palette = (int[])getObject(args[1]);
                    if (gob != null) 
                    {
                        SpriteData ld = gob.getData();
                        if (ld == null) 
                        {
                            ld = new SpriteData();
                            gob.setData(ld);
                        }
                        // The palette is resolved before the lookup and stored by reference on the
                        // sprite data.
                        ld.palette = palette;
                    }
                }
                break;

            case 22108:
            case 22110:
            case 22116:
            case 22121:
                {
                    GameObject gob = ObjectRegistry.find((GameManager)owner, args[0]);
                    // These four ids only ensure that sprite data exists. Data already attached is
                    // kept as it is.
                    if (gob != null && gob.getData() == null) 
                    {
                        gob.setData(new SpriteData());
                    }
                }
                break;

            case 22112:
                {
                    GameObject gob = ObjectRegistry.find((GameManager)owner, args[0]);
                    if (gob != null) 
                    {
                        SpriteData ld = gob.getData();
                        if (ld == null) 
                        {
                            ld = new SpriteData();
                            gob.setData(ld);
                        }
                        // Only exactly 1 enables. Any other value disables without touching the
                        // counter.
                        ld.enabled = args[1] == 1;
                    }
                }
                break;

            case 22114:
                {
                    GameObject gob = ObjectRegistry.find((GameManager)owner, args[0]);
                    if (gob != null) 
                    {
                        SpriteData ld = gob.getData();
                        if (ld == null) 
                        {
                            ld = new SpriteData();
                            gob.setData(ld);
                        }
                        // Only exactly 1 turns looping on.
                        ld.looping = args[1] == 1;
                    }
                }
                break;

            case 22117:
                {
                    GameObject gob = ObjectRegistry.find((GameManager)owner, args[0]);
                    if (gob != null) 
                    {
                        SpriteData ld = gob.getData();
                        if (ld == null) 
                        {
                            ld = new SpriteData();
                            gob.setData(ld);
                        }
                        // Sets the counter without changing enabled or counting, unlike 22104 and
                        // 22120.
                        ld.counter = args[1];
                    }
                }
                break;

            case 22118:
                {
                    GameObject gob = ObjectRegistry.find((GameManager)owner, args[0]);
                    if (gob != null) 
                    {
                        SpriteData ld = gob.getData();
                        if (ld == null) 
                        {
                            ld = new SpriteData();
                            gob.setData(ld);
                        }
                        // Target coordinates are stored as given, with no camera offset.
                        ld.targetX = args[1];
                        ld.targetY = args[2];
                    }
                }
                break;

            case 22119:
                {
                    GameObject gob = ObjectRegistry.find((GameManager)owner, args[0]);
                    if (gob != null) 
                    {
                        SpriteData ld = gob.getData();
                        if (ld == null) 
                        {
                            ld = new SpriteData();
                            gob.setData(ld);
                        }
                        // Stores the delay and marks the data delayed.
                        ld.delay = args[1];
                        ld.delayed = true;
                    }
                }
                break;

            case 22120:
                {
                    GameObject gob = ObjectRegistry.find((GameManager)owner, args[0]);
                    if (gob != null) 
                    {
                        SpriteData ld = gob.getData();
                        if (ld == null) 
                        {
                            ld = new SpriteData();
                            gob.setData(ld);
                        }
                        // Sets the counter and marks counting in one step.
                        ld.counter = args[1];
                        ld.counting = true;
                    }
                }
                break;

            case 22124:
                {
                    GameObject gob = ObjectRegistry.find((GameManager)owner, args[0]);
                    if (null != gob) 
                    {
                        SpriteData ld = gob.getData();
                        if (null == ld) 
                        {
                            ld = new SpriteData();
                            gob.setData(ld);
                        }
                        // Both path arrays are resolved and passed together to setPath.
                        ld.setPath((int[])getObject(args[1]), (int[])getObject(args[2]));
                    }
                }
                break;

            case 22125:
                {
                    GameObject gob = ObjectRegistry.find((GameManager)owner, args[0]);
                    if (null != gob) 
                    {
                        SpriteData ld = gob.getData();
                        if (null == ld) 
                        {
                            ld = new SpriteData();
                            gob.setData(ld);
                        }
                        // Stored as a short, so 70000 becomes 4464.
                        ld.scale = (short) args[1];
                    }
                }
                break;

            case 22135:
                {
                    // Scans the entities in order and registers the first TextElement whose id
                    // equals args[0]. No match returns 0. Every entity is cast to Drawable before
                    // the instanceof test, so each must be one.
                    int size = World.entities.size();
                    for (int i = 0; i < size; i++) 
                    {
                        Drawable element = (Drawable) World.entities.elementAt(i);
                        if (element instanceof TextElement && ((TextElement) element).id == args[0]) 
                        {
                            return registerObject(element);
                        }
                    }
                    break;
                }

            case 22136:
                {
                    TextElement te = (TextElement)getObject(args[0]);
                    if (te != null) 
                    {
                        // A null element returns 0, the same as an id of 0.
                        return te.id;
                    }
                    break;
                }

            case 22137:
                // The result of findEntityAt is registered whether or not an entity was found.
                return registerObject(GameMapView.findEntityAt(args[0], args[1]));

            case 22167:
                {
                    // Exactly 1 enables the mode, and any other value disables it.
                    if (args[0] == 1) 
                    {
                        GameController.instance.enableMode();
                        break;
                    }
                    GameController.instance.disableMode();
                }
                break;

                case 22168:
                {
                    // Moves act on the mount when the hero has one, otherwise on the hero
                    // itself.
                    Layer layer = Hero.instance;
                    // The mode is turned off before the status test, so it stays off even when the
                    // call returns 0 early.
                    GameController.instance.disableMode();
                    if(Hero.instance.mount != null) 
                    {
                        layer = Hero.instance.mount;
                    }
                    if(GameController.statusFlag > 0) 
                    {
                        return 0;
                    }
                    // Touch or screen coordinates become world coordinates by adding the current
                    // scroll offset. For example, (10, 20) with scroll (100, 50) is tested at
                    // (110, 70). Returns 1 only when planToPoint finds a way.
                    if(UnitMoves.planToPoint(layer, 0, args[0] + MapView.cameraX, args[1] + MapView.cameraY, -1, null, false)) 
                    {
                        return 1;
                    }
                    return 0;
                }

                case 22169:
                    // A new layer built from the two ints is registered and returned.
                    return registerObject(new Layer(args[0], args[1]));

                case 22170:
                    // The drawable is resolved and handed to World.remove.
                    World.remove((Drawable)getObject(args[0]));
                    break;

                case 22171:
                    // args[0] is resolved to a String and passed to the MIDlet's static execute.
                    _MIDlet.execute((String)getObject(args[0]));
                    break;

                case 22172:
                {
                    Layer layer = Hero.instance;
                    if(Hero.instance.mount != null) 
                    {
                        layer = Hero.instance.mount;
                    }
                    // Unlike 22168, the start point is used as given, with no camera offset. The
                    // caller supplies the distance, direction, move array and height flag.
                    int distance = args[0];
                    int startX = args[1];
                    int startY = args[2];
                    int direction = args[3];
                    int[] move = (int[])getObject(args[4]);	
                    boolean ignoreHeight = args[5] == 1;
                    if(UnitMoves.planToPoint(layer, distance,startX, startY, direction, move, ignoreHeight)) 
                    {
                        return 1;
                    }
                    return 0;
                }

                case 22173:
                {
                    Layer layer = Hero.instance;
                    if(Hero.instance.mount != null) 
                    {
                        layer = Hero.instance.mount;
                    }
					// Enables the mode before planning, the reverse of 22168, and does not check
					// statusFlag.
					GameController.instance.enableMode();
                    
                    int startX = args[0];
                    int startY = args[1];
                    Drawable drawable = (Drawable)getObject(args[2]);
                    int[] hitBox = (int[])getObject(args[3]);								
                    boolean ignoreHeight = args[4] == 1;
                    // The target drawable and a resolved hit-box array go to planToUnit. Success
                    // returns 1.
                    if(UnitMoves.planToUnit(layer, startX, startY, drawable, hitBox, ignoreHeight)) 
                    {
                        return 1;
                    } 
                    return 0;
                }

                case 22175:
                    {
						// A constant result. No argument is read.
						return 0;
                    }
                case 22176:
                    {
						// A constant result. No argument is read.
						return 5;
                    }

                case 22178:
                {
                    String name = (String)getObject(args[0]);
                    byte[] data = (byte[])getObject(args[1]); 
                    int mode = args[2];
                    // The name, the byte data and a mode int are handed to the canvas's writeData.
                    MainCanvas.instance.writeData(name, data, mode);
                   break;
                }

                case 22179:
                {
                   // Resets the canvas singleton. The command returns 0.
                   MainCanvas.instance.reset();
                   break;
                }
                case 22192: 
                    {					
                        GameManager gm = (GameManager)this.owner;
						// Reports the owner's controlActive flag as 1 or 0. The owner must be a
						// GameManager.
						if(gm.controlActive) 
						{
							return 1;
						} 
						else 
						{
							return 0;
						}
                    }
                	case 22224: 
                {					
                   
                    Profile prof = Profile.getInstance();
                   	
                    Network.getInstance();
                    // The profile instance is handed to the callback. The request is made with
                    // false and null as its other arguments.
                    Network.requestAuthKey(new AuthKeyCallback(prof), false, null);
                    
                    break;
                }

                case 22225: 
                {					
                   
                    Profile prof = Profile.getInstance();
                    
                    final Task t = new Task();
                  
                    Network.getInstance();
                    // The profile goes into the callback, and a new Task is passed alongside it to
                    // setupAndAuth.
                    Network.setupAndAuth(new AuthCallback(prof), t);						
                    break;
                }

                case 22226:
                {					
                    Profile prof = Profile.getInstance();
                   
                    Network next = Network.getInstance();
                    int serverVersion = 12;
                    int id = APP_ID;
                    int appVersion = 1102;
                    String channel = "2";
                    boolean wantRegularSocket = false;
                    int port = 0;
                    // The connection settings, the app's screen manager and its settings are
                    // copied onto the shared Network instance before start is called, so start
                    // sees all of them.
                    next.serverVersion = serverVersion;
					next.appId = id;
					next.appVersion = appVersion;
					next.channel = channel;
					next.regularSocket = wantRegularSocket;
					next.port = port;
					next.screenManager = AppContext.screenManager;
					next.settings = AppContext.settings;
					next.start(new ConfigCallback(prof));
                    break;
                }

                case 22227:
                {					
                    Profile.getInstance();
                    Network.getInstance();
                    // Returns the saved configuration as a registered int.
                    return registerObject(Network.getSavedConfig());							
                }

                default:
                    break;
            }

        return 0;

    }
}
