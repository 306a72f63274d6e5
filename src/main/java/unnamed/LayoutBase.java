package unnamed;

/// <remarks_zh>
/// 指示所有布局管理器的公共基类。 可以继承该类以实现自定义的布局行为。
/// </remarks_zh>
public abstract class LayoutBase {
	/// <summary_zh>
	/// 元素容器横向间隔。
	/// </summary_zh>
	protected short hGap;
	/// <summary_zh>
	/// 元素容器纵向间隔。
	/// </summary_zh>
	public short vGap; 

	/// <summary_zh>
	/// 创建 <see cref="LayoutBase"/> 的新实例。
	/// </summary_zh>
	public LayoutBase()
	{
		// Both gaps start at 2 until set otherwise.
		this.hGap = 2;
		this.vGap = 2;
	}

	/// <summary_zh>
	/// 覆盖该方法以实现自定义的容器布局。
	/// </summary_zh>
	/// <param name="parent">该布局所在的容器。</param>
	public abstract void layoutContainer(Container parent);
	/// <summary_zh>
	/// 覆盖该方法以实现应用本布局之后容器的最佳大小。
	/// </summary_zh>
	/// <param name="parent">所在容器的容器。</param>
	/// <returns>元素容器的最佳大小，它是一个包含（宽， 高）的二元组。</returns>
	public abstract ShortPoint preferredSize(Container parent);
	/// <summary_zh>
	/// override this method to attach a element to the specifed container.
	/// </summary_zh>
	/// <param name="obj">The element to be attached. </param>
	/// <param name="additional">extra information.</param>
	public void attachCell(GameObject obj, int additional) {
	}

	/// <summary_zh>
	/// 逐个增加图形化元素到布局容器中。
	/// </summary_zh>
	/// <param name="obj">图形化元素。</param>
	public abstract void addCell(GameObject obj);
	/// <summary_zh>
	/// 获取布局的图形化信息。
	/// </summary_zh>
	/// <param name="parent">元素容器。</param>
	/// <returns>图形化信息。</returns>
	public Object[] getLayoutData(Container parent) {
		return null;
	}

	/// <summary_zh>
	/// 设置该管理器在横向的元素间距。
	/// </summary_zh>
	/// <param name="num">横向元素间距。</param>
	public final void setHGap(int num) {
		// The value is truncated to short, so numbers outside the short range wrap.
		this.hGap = (short)num;
	}
	/// <summary_zh>
	/// 获取该管理器在横向的元素间距。
	/// </summary_zh>
	/// <returns>横向元素间距。</returns>
	public final int getHGap() {
		// TableLayout reads vGap directly but reads hGap through this getter.
		return this.hGap;
	}
}
