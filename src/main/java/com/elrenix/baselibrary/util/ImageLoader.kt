package com.elrenix.baselibrary.util

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.RequestOptions.bitmapTransform
import com.google.android.material.internal.ViewUtils

/**
 * Thin helpers over Glide. Glide.with(context) ties each request to that context's lifecycle, and
 * into(imageView) cancels any earlier request on the same view.
 */
class ImageLoader {

    companion object {

        /**
         * 加载给定 URL 的普通图片
         *
         * @param context  上下文
         * @param imageView 目标 ImageView
         * @param url      图片的 URL
         */
        fun loadImage(context: Context, imageView: ImageView, url: String?) = loadUrl(context, imageView, url)
        fun loadImage(context: Context, imageView: ImageView, url: String?, fillet: Int) = loadRounded(context, imageView, url, fillet)

        fun loadUrl(context: Context, imageView: ImageView, url: String?) {
            // A null url does not throw here; Glide treats it as a failed load.
            Glide.with(context)
                .load(url)
                .into(imageView)
        }

        /**
         * 加载给定 URL 的普通图片，并使用占位符图片
         *
         * @param context  上下文
         * @param imageView 目标 ImageView
         * @param url      图片的 URL
         * @param resId     占位符图片的资源 ID
         */
        fun loadUrlWithPlaceholder(context: Context, imageView: ImageView, url: String?, resId: Int) {
            Glide.with(context)
                .load(url)
                .placeholder(resId) // 设置占位符图片
                .into(imageView)
        }

        /**
         * 加载给定资源 ID 的普通图片
         *
         * @param context  上下文
         * @param imageView 目标 ImageView
         * @param resId     图片的资源 ID
         */
        fun loadResource(context: Context, imageView: ImageView, resId: Int) {
            Glide.with(context)
                .load(resId)
                .into(imageView)
        }

        /**
         * 加载给定资源 ID 的普通图片，并使用占位符图片
         *
         * @param context  上下文
         * @param imageView 目标 ImageView
         * @param resId     图片的资源 ID
         * @param resIdPlace 占位符图片的资源 ID
         */
        fun loadResourceWithPlaceholder(context: Context, imageView: ImageView, resId: Int, resIdPlace: Int) {
            Glide.with(context)
                .load(resId)
                .placeholder(resIdPlace)
                .into(imageView)
        }

        /**
         * 加载给定 URI 的圆角图片（最好用在预览图片填充）
         *
         * @param context   上下文
         * @param imageView 目标 ImageView
         * @param path      图片的 URI
         * @param fillet    圆角大小(DP)
         */
        @SuppressLint("RestrictedApi")
        fun loadRounded(context: Context, imageView: ImageView, path: String?, fillet: Int) {
            // CenterCrop runs before RoundedCorners, so the corners are cut on the cropped bitmap
            // that fills the view. Example: fillet 8 on a density 3.0 screen gives a 24 px radius.
            // toInt() drops any fraction.
            Glide.with(context)
                .load(path)
                .transform(CenterCrop(), RoundedCorners(ViewUtils.dpToPx(context, fillet).toInt()))
                .into(imageView)
        }

        /**
         * 加载给定 URI 的圆角图片（最好用在预览图片填充）
         *
         * @param context    上下文
         * @param imageView  目标 ImageView
         * @param path       图片的 URI
         * @param drawableId 远程图片加载完成前显示的本地缩略图资源 ID
         * @param fillet     圆角大小(DP)
         */
        @SuppressLint("RestrictedApi")
        fun loadRoundedWithThumbnail(context: Context, imageView: ImageView, path: String?, fillet: Int, drawableId: Int) {
            // Unlike loadRounded, the main image gets only RoundedCorners and no CenterCrop. Only
            // the thumbnail is center-cropped.
            Glide.with(context)
                .load(path)
                .apply(bitmapTransform(RoundedCorners(ViewUtils.dpToPx(context, fillet).toInt())))
                .thumbnail(buildRoundedThumbnail(context, drawableId, fillet))
                .into(imageView)
        }

        /**
         * 加载给定资源 ID 的圆形图片
         *
         * @param context   上下文
         * @param imageView 目标 ImageView
         * @param resId      图片的资源 ID
         */
        fun loadCircleResource(context: Context, imageView: ImageView, resId: Int) {
            // CircleCrop cuts a centered circle whose diameter is the shorter side of the image.
            Glide.with(context)
                .load(resId)
                .apply(bitmapTransform(CircleCrop()))
                .into(imageView)
        }

        /**
         * 加载给定 URL 的圆形图片
         *
         * @param context   上下文
         * @param imageView 目标 ImageView
         * @param url      图片的 URL
         */
        fun loadCircle(context: Context, imageView: ImageView, url: String?) {
            Glide.with(context)
                .load(url)
                .apply(bitmapTransform(CircleCrop()))
                .into(imageView)
        }

        /**
         * 加载给定 URL 的圆形图片，并使用占位符图片
         *
         * @param context   上下文
         * @param imageView 目标 ImageView
         * @param url      图片的 URL
         * @param resId     占位符图片的资源 ID
         */
        fun loadCircleWithPlaceholder(context: Context, imageView: ImageView, url: String?, resId: Int) {
            // Glide does not apply transformations to placeholders, so the placeholder is shown
            // without the circle crop.
            Glide.with(context)
                .load(url)
                .placeholder(resId)
                .apply(bitmapTransform(CircleCrop()))
                .into(imageView)
        }

        /**
         * 在下载远程图之前使用缩略图显示本地图片
         *
         * @param context    上下文
         * @param drawableId 远程图片加载完成前显示的本地图片资源 ID
         * @param fillet     圆角大小(DP)
         * @return 圆角缩略图构建器
         */
        @SuppressLint("RestrictedApi")
        private fun buildRoundedThumbnail(context: Context, drawableId: Int, fillet: Int): RequestBuilder<Drawable> {
            // This builder is never started on its own. It runs only as the thumbnail of the
            // request it is passed to.
            return Glide.with(context)
                .load(drawableId)
                .transform(CenterCrop(), RoundedCorners(ViewUtils.dpToPx(context, fillet).toInt()))
        }

        /**
         * 加载GIF图片
         */
        fun loadGif(imageView: ImageView, gifResId: Int) {
            // asGif() must come before load() so the result is a GifDrawable. A resource that is
            // not a GIF fails to load. The circle crop applies to every frame.
            Glide.with(imageView.context)
                .asGif()
                .load(gifResId)
                .apply(RequestOptions().circleCrop())
                .transition(DrawableTransitionOptions.withCrossFade()) // 添加过渡效果
                .into(imageView)
        }
    }
}
