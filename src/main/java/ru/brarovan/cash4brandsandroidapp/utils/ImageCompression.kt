/*
 * Shrinks a picture read through the content resolver in two passes on the IO dispatcher. Decoding
 * uses a coarse power-of-two subsampling, so a large photo never sits in memory at full size. An
 * exact scale then fixes the final size. The stream is opened twice, once for the size only and
 * once for the pixels.
 */
package ru.brarovan.cash4brandsandroidapp.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileOutputStream

private const val MAX_IMAGE_SIDE = 1024

/**
 * Reads the image at uri, scales it down to at most 1024 px on its longer side and writes it as a
 * JPEG. With shouldOverride the result replaces the file at path; otherwise it goes to a new file
 * in the cache dir. Returns the path of the written file.
 */
suspend fun Context.compressImageFile(path: String, shouldOverride: Boolean = true, uri: Uri): String =
        withContext(Dispatchers.IO) {
            // A bounds-only decode fills outWidth and outHeight without allocating any pixels.
            val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
            contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, bounds) }

            var sampleSize = 1
            // Doubles until both sides fit within twice the limit, so the decoded image keeps its
            // longer side above 1024 and the next step only shrinks it. A 5000x3000 photo ends at
            // 4 and decodes to about 1250x750.
            while (bounds.outWidth / sampleSize > MAX_IMAGE_SIDE * 2 || bounds.outHeight / sampleSize > MAX_IMAGE_SIDE * 2) {
                sampleSize *= 2
            }
            val options = BitmapFactory.Options().apply { inSampleSize = sampleSize }
            // A stream that cannot be opened or decoded returns the input path unchanged, and
            // nothing is written.
            var bitmap = contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, options) }
                    ?: return@withContext path

            // For 1250x750 the scale is 1024/1250, about 0.82, giving 1024x614. Images already
            // within 1024 are written as decoded.
            val scale = MAX_IMAGE_SIDE.toFloat() / Math.max(bitmap.width, bitmap.height)
            if (scale < 1f) {
                bitmap = Bitmap.createScaledBitmap(bitmap, (bitmap.width * scale).toInt(), (bitmap.height * scale).toInt(), true)
            }

            val target = if (shouldOverride) File(path) else File(cacheDir, "compressed_${System.currentTimeMillis()}.jpg")
            FileOutputStream(target).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 80, it) }
            target.absolutePath
        }
