/*
 * One shared builder that shows a list of image URLs in a full-screen pager dialog. setData resets
 * every setting, so it comes first, followed by the chained setters and then show. show reads the
 * settings at the moment it is called. Tapping an image dismisses the dialog. On dismissal, the
 * source RecyclerView scrolls to the last page viewed and onClose runs.
 */
package fragment

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

/**
 * 全屏看图：左右滑动切换，点击图片关闭。关闭时把来源列表滚到最后看的那张。
 */
object ImagePreview {

    /**
     * Both methods have defaults. load calls loadImage, whose default does nothing, so an
     * implementation must override one of them or the pages stay blank.
     */
    interface Loader {
        fun load(iv: ImageView, url: String) = loadImage(iv, url)
        fun loadImage(iv: ImageView, url: String) {}
    }

    val instance: ImagePreview get() = this

    /**
     * These fields live on the singleton object, so every caller shares them.
     */
    private var images: List<String> = emptyList()
    private var position = 0
    private var recyclerView: RecyclerView? = null
    private var loader: Loader? = null
    private var onOpen: (() -> Unit)? = null
    private var onClose: (() -> Unit)? = null

    /**
     * Clears the position, list, loader and callbacks left over from any earlier preview.
     */
    fun setData(list: List<String>): ImagePreview {
        images = list
        position = 0
        recyclerView = null
        loader = null
        onOpen = null
        onClose = null
        return this
    }

    fun setImages(list: List<String>) = setData(list)

    fun setPosition(position: Int) = apply { this.position = position }

    fun attachTo(recyclerView: RecyclerView) = apply { this.recyclerView = recyclerView }
    fun setRecyclerView(recyclerView: RecyclerView) = attachTo(recyclerView)

    fun setLoader(loader: Loader) = apply { this.loader = loader }
    fun setImageLoader(loader: Loader) = setLoader(loader)

    fun onShow(block: () -> Unit) = apply { onOpen = block }
    fun onOpen(block: () -> Unit) = onShow(block)

    fun onDismiss(block: () -> Unit) = apply { onClose = block }
    fun onClose(block: () -> Unit) = onDismiss(block)

    fun show(activity: Activity) {
        // Copies the settings into locals, so the open dialog keeps its values even if setData
        // runs again while it is showing.
        val urls = images
        val imageLoader = loader
        val list = recyclerView
        val closed = onClose
        val dialog = Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
        val pager = ViewPager(activity).apply { setBackgroundColor(Color.BLACK) }
        pager.adapter = object : PagerAdapter() {
            override fun getCount() = urls.size
            override fun isViewFromObject(view: View, obj: Any) = view === obj
            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                val iv = ImageView(container.context).apply {
                    scaleType = ImageView.ScaleType.FIT_CENTER
                    setOnClickListener { dialog.dismiss() }
                }
                imageLoader?.load(iv, urls[position])
                container.addView(iv)
                return iv
            }

            override fun destroyItem(container: ViewGroup, position: Int, obj: Any) = container.removeView(obj as View)
        }
        // Clamps the start page. With 3 images, position 7 becomes 2; an empty list gives 0.
        pager.currentItem = position.coerceIn(0, (urls.size - 1).coerceAtLeast(0))
        dialog.setContentView(pager)
        dialog.setOnDismissListener {
            // The pager index is used directly as the adapter position in the source list.
            list?.scrollToPosition(pager.currentItem)
            closed?.invoke()
        }
        // onOpen runs before the dialog is shown.
        onOpen?.invoke()
        dialog.show()
    }

    fun start(activity: Activity) = show(activity)
}
