/*
 * Arranges a container's children on a grid of rows and columns. distribute fills a LayoutGrid
 * with cells that hold children: children with an entry in the constraints table take their
 * spanned cells first, and the rest fill empty cells row by row. computeSizes then gives each
 * column the largest width and each row the largest height that any occupant needs.
 * layoutContainer and preferredSize run both steps, while getLayoutData only distributes. Each
 * call rebuilds the grid, so apart from the constraints table no layout state is kept between
 * calls.
 */
package unnamed;

import java.util.Hashtable;
import java.util.Vector;

/// <remarks_zh>
/// 表格布局管理器， 为游戏对象容器安排表格布局。 当这个类的父容器添加这个管理器时，
/// 它将掌管子元素的布局。
/// </remarks_zh>
public final class TableLayout extends LayoutBase {
	/// <summary_zh>
	/// 获取或设置表格的最大列数。
	/// </summary_zh>
	public int maxColumns;
	/// <summary_zh>
	/// 获取或设置表格的最大行数。
	/// </summary_zh>
	public int maxRows;
	/// <summary_zh>
	/// 元素与其单元格约束（<see cref="CellConstraints"/>）的映射。
	/// </summary_zh>
	public Hashtable constraints = new Hashtable();
	
	/// <summary_zh>
	/// 创建 <see cref="TableLayout"/> 类型新实例 。
	/// </summary_zh>
	public TableLayout()
	{
		this.maxColumns = 0;
		this.maxRows = 0;
	}
	/// <summary_zh>
	/// 创建 <see cref="TableLayout"/> 类型新实例 ，并初始化它的最大行数和最大列数。
	/// </summary_zh>
	/// <param name="columns">最大列数。</param>
	/// <param name="rows">最大行数。</param>
	public TableLayout(int columns, int rows)
	{
		// A zero for either limit makes distribute derive it from the child count.
		this.maxColumns = columns;
		this.maxRows = rows;
	}

	/// <summary_zh>
	/// 根据格子数和元素序号确定每个元素的位置等信息。
	/// </summary_zh>
	/// <param name="parent">当前布局的容器。</param>
	public final void layoutContainer(Container parent) {
		// Fills the shared GameObject.contentOrigin, which both the origin below and every
		// setBounds offset read.
		parent.getContentOrigin(GameObject.contentOrigin);
		LayoutGrid grid = new LayoutGrid(this);
		this.distribute(grid, parent);
		this.computeSizes(grid, parent);
		int originY = 0, originX;
		// The origin takes contentOrigin only when positive, but setBounds always subtracts it, so a
		// positive offset cancels out.
		if (0 < GameObject.contentOrigin.y) {
			originY = GameObject.contentOrigin.y;
		}
		if (0 < GameObject.contentOrigin.x) {
			originX = GameObject.contentOrigin.x;
		} else {
			originX = 0;
		}
		int cellY = originY, cellX;
		GameObject child = null;
		ShortPoint point = null;
		// Each row starts at the previous row's y plus its height and one vGap, and cellX resets
		// to the origin at the start of every row.
		for (int i = 0; i < grid.rows; i++) {
			cellX = originX;
			Vector rowCells = (Vector)grid.cells.elementAt(i);
			for (int j = 0; j < grid.cols; j++) {
				Vector cell = (Vector)rowCells.elementAt(j);
				for (int k = 0; k < cell.size(); k++) {
					child = (GameObject)cell.elementAt(k);
					CellConstraints constraints;
					// Children without constraints get a one-cell default at the current cell, so
					// they always pass the check below.
					if ((constraints = this.getConstraints(child)) == null) {
						constraints = new CellConstraints(this, (short)j,
								(short)i, (short)1, (short)1, (short)0,
								(short)0, (short)0, (short)0);
					}
					// A spanning child sits in every cell of its span, and this skip bounds it
					// only once, from its top-left cell.
					if ((constraints.gridX != j) || (constraints.gridY != i)) {
						continue;
					}
					int width = 0;
					int height = 0;
					// The span width sums its column widths plus the gaps between them, e.g.
					// columns of 40 and 30 with hGap 2 give 72.
					for (int m = j; m < (j + constraints.gridWidth); m++) {
						if (m > j) {
							width += this.getHGap();
						}
						width += grid.colWidths[m];
					}
					for (int n = i; n < (i + constraints.gridHeight); n++) {
						if (n > i) {
							height += this.vGap;
						}
						height += grid.rowHeights[n];
					}
					point = (ShortPoint)grid.sizes.get(child);
					// The measured size shrinks by any shortfall so that size plus padding fits
					// the span, floored at zero: span 72, width 80 and padding 4 give overflow -12
					// and width 68.
					int overflowX = width
							- (point.x + constraints.padLeft + constraints.padRight);
					if (overflowX < 0) {
						point.x += overflowX;
					}
					if (point.x < 0) {
						point.x = 0;
					}
					int overflowY = height
							- (point.y + constraints.padTop + constraints.padBottom);
					if (overflowY < 0) {
						point.y += overflowY;
					}
					if (point.y < 0) {
						point.y = 0;
					}
					child
							.setBounds(
									(cellX + constraints.padLeft) - GameObject.contentOrigin.x,
									(cellY + constraints.padTop) - GameObject.contentOrigin.y,
									point.x, point.y);
				}
				// Moves past this column and its gap; the gap after the last column is never used.
				cellX += grid.colWidths[j];
				cellX += this.getHGap();
			}
			cellY += grid.rowHeights[i];
			cellY += this.vGap;
		}
	}

	/// <summary_zh>
	/// 应用格子的大小和间隔以计算最优化的容器大小。
	/// </summary_zh>
	/// <param name="parent">最优化容器的父级。</param>
	/// <returns><see cref="ShortPoint"/> 类型的值，它指示当前格子布局的最理想大小。</returns>
	public final ShortPoint preferredSize(Container parent) {
		// Sums all row heights and column widths, adds four parent margin entries per axis, then
		// adds one gap between each adjacent pair of rows and columns.
		LayoutGrid grid = new LayoutGrid(this);
		this.distribute(grid, parent);
		this.computeSizes(grid, parent);
		ShortPoint point = new ShortPoint();
		for (int i = 0; i < grid.rowHeights.length; i++) {
			point.y += grid.rowHeights[i];
		}
		for (int j = 0; j < grid.colWidths.length; j++) {
			point.x += grid.colWidths[j];
		}
		point.x += parent.margins[19] + parent.margins[20] + parent.margins[15]
				+ parent.margins[17];
		point.y += parent.margins[21] + parent.margins[22] + parent.margins[16]
				+ parent.margins[18];
		// These loops add vGap rows minus one times and hGap columns minus one times, e.g. row
		// heights 10, 20, 10 with vGap 2 give 44 before margins.
		for (int k = 0; k < grid.rows; k++) {
			if (k > 0) {
				point.y += this.vGap;
			}
		}
		for (int n = 0; n < grid.cols; n++) {
			if (n > 0) {
				point.x += this.hGap;
			}
		}
		return point;
	}

	private CellConstraints getConstraints(GameObject obj) {
		return (CellConstraints)this.constraints.get(obj);
	}

	private void distribute(LayoutGrid grid, Container parent) {
		int childCount;
		Vector result = null;
		GameObject child = null;
		CellConstraints constraints = null;
		int rowEnd = 0;
		int colEnd = 0;
		int size = 0;
		// With no children the grid keeps the configured size, and every cell is empty.
		if ((childCount = parent.childCount()) == 0) {
			grid.rows = (short)this.maxRows;
			grid.cols = (short)this.maxColumns;
			grid.cells = new Vector(4);
			ensureSize(grid.cells, this.maxRows);
			for (int n = 0; n < this.maxRows; n++) {
				ensureSize((Vector)grid.cells.elementAt(n), this.maxColumns);
			}
		} else {
			// When both limits are zero, the column count comes from Geometry.sqrt of the child
			// count and rows grow until rows times columns cover every child; when one is zero, it
			// is a ceiling division, e.g. 7 children over 3 columns give 3 rows.
			int maxRows = this.maxRows;
			int maxColumns = this.maxColumns;
			if ((maxRows == 0) && (maxColumns == 0)) {
				maxColumns = maxRows = Geometry.sqrt(childCount);
				if (maxRows * maxColumns < childCount) {
					for (maxRows = maxColumns; maxRows * maxColumns < childCount; maxRows++) {
					}
				}
			} else if (maxRows == 0) {
				maxRows = (childCount % maxColumns) != 0 ? ((childCount / maxColumns) + 1)
						: (childCount / maxColumns);
			} else if (maxColumns == 0) {
				maxColumns = (childCount % maxRows) != 0 ? ((childCount / maxRows) + 1)
						: (childCount / maxRows);
			}
			result = new Vector(4);
			// 先放置带约束的元素，它们可以跨越多个单元格
			for (int i = 0; i < childCount; i++) {
				child = parent.getChild(i);
				if ((constraints = this.getConstraints(child)) != null) {
					// A constraint at gridX 1, gridY 0 with width 2 and height 1 adds the child to
					// cells (0,1) and (0,2); overlapping constraints put several children in one
					// cell.
					rowEnd = constraints.gridY + constraints.gridHeight;
					colEnd = constraints.gridX + constraints.gridWidth;
					ensureSize(result, rowEnd);
					for (int j = constraints.gridY; j < rowEnd; j++) {
						Vector rowCells = (Vector)result.elementAt(j);
						ensureSize(rowCells, colEnd);
						for (int k = constraints.gridX; k < colEnd; k++) {
							((Vector)rowCells.elementAt(k)).addElement(child);
						}
					}
				}
			}
			// 其余元素按行依次填入空的单元格
			int row = 0;
			// row and column persist across children, so each unconstrained child resumes after
			// the last one placed instead of rescanning from the start.
			int column = 0;
			for (int m = 0; m < childCount; m++) {
				child = parent.getChild(m);
				if ((constraints = this.getConstraints(child)) == null) {
					boolean placed = false;
					// Grows result one row at a time until an empty cell turns up, skipping cells
					// that constrained children hold.
					while (!placed) {
						ensureSize(result, row + 1);
						Vector rowCells = (Vector)result.elementAt(row);
						ensureSize(rowCells, maxColumns);
						for (; column < maxColumns; column++) {
							Vector cell = (Vector)rowCells.elementAt(column);
							if (cell.size() == 0) {
								cell.addElement(child);
								placed = true;
								// Steps past the filled cell so the next child starts at the
								// following one.
								column++;
								break;
							}
						}
						// A fully scanned row wraps to column 0 of the next row.
						if (column == maxColumns) {
							column = 0;
							row++;
						}
					}
				}
			}
			// Without a set row limit the grid takes every row that placement made. Pad to
			// maxRows rows and each row to maxColumns cells with empty cells, so later
			// loops may index every row and column inside those limits.
			if (((size = result.size()) > maxRows)
					&& (this.maxRows == 0)) {
				maxRows = size;
			}
			ensureSize(result, maxRows);
			for (int n = 0; n < maxRows; n++) {
				Vector v = (Vector)result.elementAt(n);
				if (v.size() < maxColumns) {
					ensureSize(v, maxColumns);
				}
			}
			// The grid reports maxRows and maxColumns even if placement made wider rows or, with a
			// set row limit, more rows; later loops read only cells inside these bounds.
			grid.rows = (short)maxRows;
			grid.cols = (short)maxColumns;
			grid.cells = result;
		}
	}

	/**
	 * Measures each child once through getSize, then takes, for every cell inside the grid bounds,
	 * the widest and tallest share among its occupants.
	 */
	private void computeSizes(LayoutGrid grid, Container parent) {
		int childCount = parent.childCount();
		ShortPoint point = null;
		Hashtable sizes = new Hashtable();
		int index = 0;
		int row = 0;
		int padX = 0;
		int padY = 0;
		int col = 0;
		GameObject child = null;
		for (index = 0; index < childCount; index++) {
			child = parent.getChild(index);
			point = child.getSize();
			sizes.put(child, point);
		}
		// Both arrays start at zero, so empty rows and columns keep size zero.
		short[] rowHeights = new short[grid.rows];
		short[] colWidths = new short[grid.cols];
		Vector rowCells = null;
		CellConstraints constraints = null;
		int k = 0;
		int count = 0;
		int cellWidth = 0;
		int cellHeight = 0;
		for (row = 0; row < grid.rows; row++) {
			for (col = 0; col < grid.cols; col++) {
				rowCells = (Vector)grid.cells.elementAt(row);
				Vector cell = (Vector)rowCells.elementAt(col);
				count = cell.size();
				for (k = 0; k < count; k++) {
					child = (GameObject)cell.elementAt(k);
					point = (ShortPoint)sizes.get(child);
					padX = padY = 0;
					if ((constraints = this.getConstraints(child)) != null) {
						padX = constraints.padLeft + constraints.padRight;
						padY = constraints.padBottom + constraints.padTop;
					}
					cellWidth = point.x + padX;
					cellHeight = point.y + padY;
					// A constrained child's padded size is split evenly over its span with integer
					// division, and in any cell other than its top-left one both shares lose one
					// gap, e.g. padded width 100 over two columns with hGap 2 give 50 and then 48.
					if (constraints != null) {
						cellWidth = cellWidth / constraints.gridWidth;
						cellHeight = cellHeight / constraints.gridHeight;
						if ((constraints.gridX != col)
								|| (constraints.gridY != row)) {
							cellWidth -= this.getHGap();
							cellHeight -= this.vGap;
						}
					}
					if (cellWidth > colWidths[col]) {
						colWidths[col] = (short)cellWidth;
					}
					if (cellHeight > rowHeights[row]) {
						rowHeights[row] = (short)cellHeight;
					}
				}
			}
		}
		// layoutContainer reads these arrays and the size table, which maps every child of the
		// parent.
		grid.sizes = sizes;
		grid.colWidths = colWidths;
		grid.rowHeights = rowHeights;
	}

	/**
	 * Pads v with new empty Vectors up to n entries; a null v, or one already at least n long, is
	 * left unchanged. Used both for the row list and for the cells inside a row.
	 */
	private static void ensureSize(Vector v, int n) {
		if ((v != null) && (v.size() < n)) {
			int size = v.size();
			v.ensureCapacity(n);
			for (int i = size; i < n; i++) {
				v.addElement(new Vector());
			}
		}
	}

	/**
	 * Does nothing, since placement comes only from the constraints table and child order.
	 */
	public final void addCell(GameObject obj) {
	}

	/// <summary_zh>
	/// 获取布局的图形化信息。
	/// </summary_zh>
	/// <param name="parent">元素容器。</param>
	/// <returns>图形化信息。</returns>
	public final Object[] getLayoutData(Container parent) {
		// Returns five entries: the integer 3, the child count, the row count, the column count
		// and a row-major array of cell payloads; with no children it returns null.
		int childCount;
		if ((childCount = parent.childCount()) > 0) {
			LayoutGrid grid = new LayoutGrid(this);
			this.distribute(grid, parent);
			// An empty grid gives null as well.
			if ((grid.rows <= 0) || (grid.cols <= 0)) {
				return null;
			}
			Object[] cells = null;
			int cellCount = grid.rows * grid.cols;
			Object[] data = new Object[5];
			data[0] = new Integer(3);
			data[1] = new Integer(childCount);
			data[2] = new Integer(grid.rows);
			data[3] = new Integer(grid.cols);
			data[4] = new Object[cellCount];
			cells = (Object[])data[4];
			for (int j = 0; j < grid.rows; j++) {
				Vector rowCells = (Vector)grid.cells.elementAt(j);
				for (int k = 0; k < grid.cols; k++) {
					Vector cell = (Vector)rowCells.elementAt(k);
					int count = cell.size();
					for (int m = 0; m < count; m++) {
						GameObject child = (GameObject)cell.elementAt(m);
						// Cells are indexed row times columns plus column, e.g. row 1, column 2
						// with 3 columns gives 5; when several children share a cell, the last
						// one's payload is the one kept.
						cells[(j * grid.cols) + k] = child.payload;
					}
				}
			}
			return data;
		}
		return null;
	}
}
