package unnamed;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.Vector;

/// <summary_zh>
/// 游戏地图容器。
/// </summary_zh>
public abstract class GameMapScreen implements MapHost {

	/// <summary_zh>
	/// 获取或设置当前缓存的地图。
	/// </summary_zh>
	public byte []mapData = null;
	/// <summary_zh>
	/// 获取或设置表示地图是否被加载成功。
	/// </summary_zh>
	public boolean loaded = false;
	
	// 用于地图碰撞判断
	private int [][] collisionRects = null;
	/// <summary_zh>
	/// 获取或设置该地图场景所在的游戏引擎。
	/// </summary_zh>
	public GameEngine engine;
	/// <summary_zh>
	/// 获取或设置地图的图形资源。
	/// </summary_zh>
	public ResourceLoader resources;
	/// <summary_zh>
	/// 获取或设置 <see cref="TileMap"/> 类型的图形地图。
	/// </summary_zh>
	public TileMap map;
	/// <summary_zh>
	/// 获取或设置当前所在地图层。
	/// </summary_zh>
	public int currentLevel = -1;
	/// <summary_zh>
	/// 获取或设置当前所在地图索引。
	/// </summary_zh>
	public int levelIndex;
	/// <summary_zh>
	/// 获取或设置进入地图时的入口和起点。
	/// </summary_zh>
	public int entryPoint;
	public int startX;
	public int startY;
	/// <summary_zh>
	/// 获取或设置地图上一层。
	/// </summary_zh>
	public int lastLevel = -1;
	/// <summary_zh>
	/// 获取或设置当前地图横向偏移量。
	/// </summary_zh>
	public int offsetX;
	/// <summary_zh>
	/// 获取或设置当前地图纵向偏移量。
	/// </summary_zh>
	public int offsetY;
	/// <summary_zh>
	/// 获取或设置游戏图形事件总线。
	/// </summary_zh>
	public GameEvent commandBus;
	/// <summary_zh>
	/// 获取或设置存储该地图场景的全局状态集合。
	/// </summary_zh>
	public ObjectCollection state = new StateCollection();
	/// <summary_zh>
	/// 地图标识，如果带有多个地图有关的标志，那么可以获取该属性以获取所有的标志。
	/// </summary_zh>
	private int []flags;

	/// <summary_zh>
	/// 发送游戏地图命令。
	/// </summary_zh>
	/// <param name="command">命令的编号，为宏定义。</param>
	/// <param name="arg">附带该命令的附加信息。</param>
	public final synchronized void sendCommand(int command, Object arg)
	{
		// The field is read once so the lock and the post use the same bus even if the field
		// changes.
		GameEvent commandBus = this.commandBus;
		synchronized (commandBus)
		{
			int []commandIDs = new int[3];
			commandIDs[0] = ObjectHandles.idOf(this);
			commandIDs[1] = command;
			commandIDs[2] = ObjectHandles.idOf(arg);
			commandBus.queue.post("GameCommand", commandIDs);
		}
	}

	/// <summary_zh>
	/// 获取该地图场景的全局状态集合。
	/// </summary_zh>
	/// <returns>游戏状态。</returns>
	public final ObjectCollection getState()
	{
		return this.state;
	}

	/// <summary_zh>
	/// 计算并返回物件的贴图允许移动的距离。
	/// </summary_zh>
	/// <param name="posX">物体横坐标。</param>
	/// <param name="posY">物体纵坐标。</param>
	/// <param name="width">物体宽度。</param>
	/// <param name="height">物体高度。</param>
	/// <param name="collisionMode">地图碰撞标志。</param>
	/// <param name="moveDistance">原来计划移动的距离。</param>
	/// <param name="movementX">物体每次在横向移动的像素距离。</param>
	/// <param name="movementY">物体每次在纵向移动的像素距离。</param>
	/// <param name="fixed"><c>对图像进行适当的修正。</c></param>
	/// <returns>实际移动的距离。</returns>
	public final int clipMove(int posX, int posY, int width, int height, int collisionMode, int moveDistance, int movementX, int movementY, boolean fixed)
	{
		int collideDistance = moveDistance;
		// Without a current engine, map or collision layer, the planned distance is returned
		// unchanged.
		if (GameEngine.current == null || GameEngine.current.map == null || GameEngine.current.map.collisionLayer == null)
		{
			return moveDistance;
		}
		if (this.collisionRects == null)
		{
			this.collisionRects = new int[4][];
			// Built once per map from its size. The rectangles lie past the bottom, right, left
			// and top edges for collision modes 0 to 3, with far edges at plus or minus 2^29 so
			// widths stay within int. For example, map height 100 gives rectangle 0 a y of 99 and
			// a height of 536870812.
			this.collisionRects[0] = new int[]{ -536870912, this.map.height - 1, 536870911, 536870911 };
			this.collisionRects[2] = new int[]{ -536870912, -536870912, 0, 536870911 };
			this.collisionRects[1] = new int[]{ this.map.width - 1, -536870912, 536870911, 536870911 };
			this.collisionRects[3] = new int[]{ -536870912, -536870912, 536870911, 0 };
			for (int i = 0; i < this.collisionRects.length; i++)
			{
				// Converts corner pairs into x, y, width and height.
				this.collisionRects[i][2] -= this.collisionRects[i][0];
				this.collisionRects[i][3] -= this.collisionRects[i][1];
			}
		}
		int []borderRect = null;
		switch (collisionMode)
		{
			case 0:
			case 1:
			case 2:
			case 3:
				borderRect = this.collisionRects[collisionMode];
				break;
		}
		if (borderRect != null)
		{
			if (Geometry.clip(borderRect[0], borderRect[1], borderRect[2], borderRect[3], posX, posY, width, height, collisionMode) <= 0)
			{
				collideDistance = Geometry.clip(borderRect[0], borderRect[1], borderRect[2], borderRect[3], movementX, movementY, width, height, collisionMode);
			}
		}
		else
		{
			// Collision modes other than 0 to 3 give a distance of 0 before the map clip.
			collideDistance = 0;
		}
		// The distance is kept between 0 and the planned moveDistance.
		if (collideDistance > moveDistance)
		{
			collideDistance = moveDistance;
		}
		else if (collideDistance < 0)
		{
			collideDistance = 0;
		}
		return GameEngine.current.map.clip(posX, posY, width, height, collisionMode, movementX, movementY, collideDistance, (byte)(fixed ? 4 : 2));
	}

	/// <summary_zh>
	/// 载入一个从文件载入地图。
	/// </summary_zh>
	public final void loadMap() {
		try {
			Vector toRemove = new Vector();
			// Matching drawables are collected first and removed afterwards, so removal does not
			// disturb the scan of World.entities.
			for (int index = 0; index < World.entities.size(); index++) {
				Drawable drawable = (Drawable) World.entities.elementAt(index);
				if (this.shouldRemove(drawable)) {
					toRemove.addElement(drawable);
				}
			}
			for (int j = 0; j < toRemove.size(); j++) {
				Drawable node = (Drawable) toRemove.elementAt(j);
				World.remove(node);
			}
			ResourceLoader loader = this.resources;
			// Only the low four bits pick the file; for example, levelIndex 35 loads "3.m".
			int levelID = this.levelIndex & 15;
			ByteArrayInputStream stream = new ByteArrayInputStream(
					ByteUtil.unpack(loader.open(""
							+ levelID + ".m")));
			DataInputStream input = new DataInputStream(stream);
			TileMap map = new TileMap(loader);
			map.load(input);
			// ORs the bank, shifted left by 4, into levelId; for example, levelId 3 and bank 2
			// give 35.
			map.levelId |= loader.bank << 4;
			this.map = map;
			this.engine = AppHolder.midlet.createEngine(this.map);
			if (AppHolder.midlet.getCurrentScene() != null) {
				Scene scene = AppHolder.midlet.getCurrentScene();
				scene.levelId = this.map.levelId;
			}
			DownloadManager.clearQueues();
			DownloadManager.requestClear(this.map.levelId);
			// Resources, tile data and collision rectangles are released here; clipMove rebuilds
			// the rectangles for the new map size.
			this.resources = null;
			this.map.tileData = null;
			this.collisionRects = null;
			this.onMapLoaded();
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}

	/// <summary_zh>
	/// 覆盖该方法以实现地图载入后的一些行为。
	/// </summary_zh>
	public void onMapLoaded() {
	}

	/// <summary_zh>
	/// 覆盖该方法以决定载入新地图时是否将一个绘制接口对象从元素列表中移除。
	/// </summary_zh>
	/// <param name="drawable">需要被判断的图形接口。</param>
	/// <returns>如果希望把它从元素列表中移除，就返回 <c>true</c>。</returns>
	public boolean shouldRemove(Drawable drawable) {
		// By default every drawable is removed when a map loads.
		return true;
	}

	/// <summary_zh>
	/// 获取地图标识。
	/// </summary_zh>
	public final int[] getFlags() {
		// Returns the stored array itself, so changes made by the caller affect this screen.
		return this.flags;
	}

	/// <summary_zh>
	/// 设置地图标识。
	/// </summary_zh>
	public final void setFlags(int[] value) {
		this.flags = value;
	}
}
