/*
 * Turns a drawable resource id into a Compose painter, alongside small helpers that check a
 * download's byte count, close a data source while ignoring IOException, and test whether cache
 * headers carry any value. painterResource resolves the resource's file path. A path ending in
 * ".xml" is pulled through an XmlPullParser into a VectorImage.Builder, and the built image is
 * cached by id and theme behind a WeakReference. Any other path is loaded as a BitmapDrawable. A
 * root tag other than vector, a path without pathData or a drawable that cannot be read as a
 * bitmap makes the function log and return null.
 */
package unnamed

import android.graphics.drawable.BitmapDrawable
import android.util.TypedValue
import android.util.Xml
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalImageVectorCache
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import java.io.IOException
import java.lang.ref.WeakReference

/**
 * Throws IllegalStateException through check only when the length is known and differs from the
 * bytes copied. For example, 100 expected and 90 received with a non-partial status throws, while
 * a null or -1 length, or a PartialContent status, skips the check.
 */
fun checkContentLength(
    contentLength: Long?,
    bytesCopied: Long,
    responseCode: HttpStatus,
) {
    if (contentLength != null && contentLength >= 0 && responseCode != HttpStatus.PartialContent) {
        check(contentLength == bytesCopied) {
            "Content-Length mismatch: expected $contentLength bytes, but received $bytesCopied bytes"
        }
    }
}

/**
 * A null receiver does nothing. Only IOException from close is swallowed; any other exception
 * still propagates.
 */
fun androidx.media3.datasource.a?.closeQuietly() {
    if (this != null) {
        try {
            close()
        } catch (e: IOException) {
            // Ignore close exceptions
        }
    }
}

fun Constraints.applyDefault(): Constraints =
    updateConstraints(this, DefaultConstraintValues) { it }

/**
 * False only when all three of etag, lastModifiedMillis and expiresAtMillis are null.
 */
fun NetworkHeaders.hasContent(): Boolean =
    etag != null || lastModifiedMillis != null || expiresAtMillis != null

/**

 Returns a painter that draws the drawable resource [id], or null if the resource
 is neither a vector drawable nor a bitmap.

 Supports vector, png, jpg, and other Android-supported image formats.*/
@Composable
fun painterResource(
    id: Int,
): ImagePainter? {
    val context = LocalContext.current
    val res = context.resources
    // The TypedValue is remembered across recompositions and overwritten by each getValue call,
    // with references resolved.
    val value = remember { TypedValue() }
    res.getValue(id, value, true)
    // For file-backed drawables TypedValue.string holds the resource file path; a null path falls
    // through to the bitmap branch.
    val path = value.string

    if (path != null && path.endsWith(".xml")) {
        val theme = context.theme
        val cache = LocalImageVectorCache.current as VectorImageCache
        // The key pairs the id with the theme, so the same vector under another theme is parsed
        // and cached separately.
        val key = VectorImageCache.Key(id, theme)
        // Cached entries are weakly held; once collected, the lookup yields null and the XML is
        // parsed again.
        var entry = cache.map[key]?.get()
        if (entry == null) {
            val xml = res.getXml(id)
            entry = try {
            // Skips leading events until the first start tag; reaching END_DOCUMENT first leads to
            // the exception below.
            var next = xml.next()
            while (next != XmlPullParser.START_TAG && next != XmlPullParser.END_DOCUMENT) {
                next = xml.next()
            }
            if (next != XmlPullParser.START_TAG) {
                throw XmlPullParserException("No start tag found")
            }
            // Returning here still runs the finally block, so the XML parser is closed.
            if (xml.name != "vector") {
                Logger.e("Only VectorDrawables and rasterized asset types are supported ex. PNG, JPG")
                return null
            }
            val attrs = Xml.asAttributeSet(xml)
            val parser = VectorXmlParser(xml)
            val array = parser.obtainAttributes(res, theme, attrs, VectorStyleables.VECTOR)
            // autoMirrored is read from the array only when the android-namespace attribute is
            // present; otherwise it is false.
            val autoMirror = if (xml.getAttributeValue("http://schemas.android.com/apk/res/android", "autoMirrored") != null) {
                array.getBoolean(5, false)
            } else {
                false
            }
            // Each updateConfig call after a read passes the array's changingConfigurations to the
            // parser, whose config is stored with the cache entry at the end.
            parser.updateConfig(array.changingConfigurations)
            val viewportWidth = parser.getNamedFloat(array, "viewportWidth", 7, 0.0f)
            val viewportHeight = parser.getNamedFloat(array, "viewportHeight", 8, 0.0f)
            // A missing viewport attribute defaults to 0 and therefore also fails this check.
            if (viewportWidth <= 0.0f) {
                throw XmlPullParserException(array.positionDescription + "<VectorGraphic> tag requires viewportWidth > 0")
            }
            if (viewportHeight <= 0.0f) {
                throw XmlPullParserException(array.positionDescription + "<VectorGraphic> tag requires viewportHeight > 0")
            }
            val width = array.getDimension(3, 0.0f)
            parser.updateConfig(array.changingConfigurations)
            val height = array.getDimension(2, 0.0f)
            parser.updateConfig(array.changingConfigurations)
            // A tint given as a theme attribute (TYPE_ATTRIBUTE) is left Unspecified; otherwise
            // the color state list's default color is used.
            val tintColor: Long = if (array.hasValue(1)) {
                val tintValue = TypedValue()
                array.getValue(1, tintValue)
                if (tintValue.type == TypedValue.TYPE_ATTRIBUTE) {
                    ColorValue.Unspecified
                } else {
                    val tintList = TypedArrayHelper.getColorStateList(array, xml, theme)
                    parser.updateConfig(array.changingConfigurations)
                    if (tintList != null) colorFromArgb(tintList.defaultColor) else ColorValue.Unspecified
                }
            } else {
                ColorValue.Unspecified
            }
            // A missing attribute yields -1, which, like any value not listed, maps to 5.
            val modeValue = array.getInt(6, -1)
            parser.updateConfig(array.changingConfigurations)
            // Map the stored mode value to the builder's blend mode
            val tintMode = when (modeValue) {
                3 -> 3
                9 -> 9
                14 -> 13
                15 -> 14
                16 -> 12
                else -> 5
            }
            // getDimension returns pixels, so dividing by density gives the builder size: 72 px at
            // density 3.0 becomes 24.
            val defaultWidth = width / res.displayMetrics.density
            val defaultHeight = height / res.displayMetrics.density
            // The array is recycled before the loop because every vector-level value has already
            // been copied out.
            array.recycle()
            val builder = VectorImage.Builder(
                "", defaultWidth, defaultHeight, viewportWidth, viewportHeight, tintColor, tintMode, autoMirror
            )
            // Clip paths open extra groups that are closed together with their enclosing group
            var nestedClipPaths = 0
            // The loop begins on the vector start tag, which matches no branch. It then handles
            // each event until END_DOCUMENT or an end tag at depth 0.
            while (xml.eventType != XmlPullParser.END_DOCUMENT &&
                (xml.depth >= 1 || xml.eventType != XmlPullParser.END_TAG)
            ) {
                val xmlParser = parser.xmlParser
                val eventType = xmlParser.eventType
                val groupStack = builder.groupStack
                if (eventType != XmlPullParser.START_TAG) {
                    // Clip-path end tags are ignored. Closing a group pops the group itself plus
                    // every clip group counted since the counter was last reset: with one
                    // clip-path inside, the counter goes from 1 to 2 and two entries are popped.
                    if (eventType == XmlPullParser.END_TAG && "group" == xmlParser.name) {
                        nestedClipPaths++
                        for (i in 0 until nestedClipPaths) {
                            builder.ensureNotConsumed()
                            // Each popped entry becomes a VectorGroupNode in its parent's
                            // children, so the stack must hold at least two entries here.
                            val popped = groupStack.removeAt(groupStack.size - 1)
                            groupStack[groupStack.size - 1].children.add(
                                VectorGroupNode(
                                    popped.name, popped.rotation, popped.pivotX, popped.pivotY,
                                    popped.scaleX, popped.scaleY, popped.translationX, popped.translationY,
                                    popped.clipPathData, popped.children
                                )
                            )
                        }
                        nestedClipPaths = 0
                    }
                } else {
                    when (xmlParser.name) {
                        "group" -> {
                            // attrs wraps the same XML parser, so it exposes the attributes of the
                            // tag currently being read.
                            val groupArray = parser.obtainAttributes(res, theme, attrs, VectorStyleables.GROUP)
                            val rotation = parser.getNamedFloat(groupArray, "rotation", 5, 0.0f)
                            // Pivots are read with getFloat directly, not through getNamedFloat.
                            val pivotX = groupArray.getFloat(1, 0.0f)
                            parser.updateConfig(groupArray.changingConfigurations)
                            val pivotY = groupArray.getFloat(2, 0.0f)
                            parser.updateConfig(groupArray.changingConfigurations)
                            val scaleX = parser.getNamedFloat(groupArray, "scaleX", 3, 1.0f)
                            val scaleY = parser.getNamedFloat(groupArray, "scaleY", 4, 1.0f)
                            val translateX = parser.getNamedFloat(groupArray, "translateX", 6, 0.0f)
                            val translateY = parser.getNamedFloat(groupArray, "translateY", 7, 0.0f)
                            val groupName = groupArray.getString(0)
                            parser.updateConfig(groupArray.changingConfigurations)
                            val name = groupName ?: ""
                            groupArray.recycle()
                            builder.ensureNotConsumed()
                            // The pushed group receives children until its matching end tag pops
                            // it.
                            groupStack.add(
                                VectorImage.Builder.GroupParams(
                                    name, rotation, pivotX, pivotY, scaleX, scaleY, translateX, translateY, emptyList()
                                )
                            )
                        }
                        "path" -> {
                            val pathArray = parser.obtainAttributes(res, theme, attrs, VectorStyleables.PATH)
                            // One path without android:pathData aborts the whole painter with
                            // null.
                            if (xmlParser.getAttributeValue("http://schemas.android.com/apk/res/android", "pathData") == null) {
                                Logger.e("No path data available")
                                return null
                            }
                            val pathName = pathArray.getString(0)
                            parser.updateConfig(pathArray.changingConfigurations)
                            val name = pathName ?: ""
                            val pathString = pathArray.getString(2)
                            parser.updateConfig(pathArray.changingConfigurations)
                            val pathData = parsePathData(pathString)
                            val fillColor = TypedArrayHelper.getNamedComplexColor(pathArray, xmlParser, theme, "fillColor", 1)
                            parser.updateConfig(pathArray.changingConfigurations)
                            val fillAlpha = parser.getNamedFloat(pathArray, "fillAlpha", 12, 1.0f)
                            val lineCapValue = parser.getNamedInt(pathArray, "strokeLineCap", 8, -1)
                            // Values 1 and 2 are kept; anything else, including the -1 default,
                            // becomes 0.
                            val lineCap = when (lineCapValue) {
                                1 -> 1
                                2 -> 2
                                else -> 0
                            }
                            val lineJoinValue = parser.getNamedInt(pathArray, "strokeLineJoin", 9, -1)
                            // Values 0 and 1 are kept; anything else, including -1, becomes 2.
                            val lineJoin = when (lineJoinValue) {
                                0 -> 0
                                1 -> 1
                                else -> 2
                            }
                            val miterLimit = parser.getNamedFloat(pathArray, "strokeMiterLimit", 10, 1.0f)
                            val strokeColor = TypedArrayHelper.getNamedComplexColor(pathArray, xmlParser, theme, "strokeColor", 3)
                            parser.updateConfig(pathArray.changingConfigurations)
                            val strokeAlpha = parser.getNamedFloat(pathArray, "strokeAlpha", 11, 1.0f)
                            val strokeWidth = parser.getNamedFloat(pathArray, "strokeWidth", 4, 1.0f)
                            val trimPathEnd = parser.getNamedFloat(pathArray, "trimPathEnd", 6, 1.0f)
                            val trimPathOffset = parser.getNamedFloat(pathArray, "trimPathOffset", 7, 0.0f)
                            val trimPathStart = parser.getNamedFloat(pathArray, "trimPathStart", 5, 0.0f)
                            val fillTypeValue = parser.getNamedInt(pathArray, "fillType", 13, 0)
                            pathArray.recycle()
                            val fillShader = fillColor.shader
                            // A shader takes precedence over a color. Color 0 with no shader gives
                            // no brush, so nothing is filled.
                            val fill: PaintBrush? = if (fillShader != null || fillColor.color != 0) {
                                if (fillShader != null) ShaderPaintBrush(fillShader) else SolidColorBrush(colorFromArgb(fillColor.color))
                            } else {
                                null
                            }
                            val strokeShader = strokeColor.shader
                            // The same rule as fill: with no shader and color 0 there is no stroke
                            // brush.
                            val stroke: PaintBrush? = if (strokeShader != null || strokeColor.color != 0) {
                                if (strokeShader != null) ShaderPaintBrush(strokeShader) else SolidColorBrush(colorFromArgb(strokeColor.color))
                            } else {
                                null
                            }
                            // A fillType of 0 stays 0; any other value becomes 1.
                            val fillType = if (fillTypeValue == 0) 0 else 1
                            builder.ensureNotConsumed()
                            // The path goes to the innermost open entry, which can be a clip group
                            // opened by an earlier clip-path.
                            groupStack[groupStack.size - 1].children.add(
                                VectorPathNode(
                                    name, pathData, fillType, fill, fillAlpha, stroke, strokeAlpha, strokeWidth,
                                    lineCap, lineJoin, miterLimit, trimPathStart, trimPathEnd, trimPathOffset
                                )
                            )
                        }
                        "clip-path" -> {
                            val clipArray = parser.obtainAttributes(res, theme, attrs, VectorStyleables.CLIP_PATH)
                            val clipName = clipArray.getString(0)
                            parser.updateConfig(clipArray.changingConfigurations)
                            val name = clipName ?: ""
                            val clipPathString = clipArray.getString(1)
                            parser.updateConfig(clipArray.changingConfigurations)
                            val clipPathData = parsePathData(clipPathString)
                            clipArray.recycle()
                            builder.ensureNotConsumed()
                            // The clip group uses an identity transform (scale 1, all else 0) and
                            // is popped only when the enclosing group closes, not at the
                            // clip-path's own end tag.
                            groupStack.add(
                                VectorImage.Builder.GroupParams(
                                    name, 0.0f, 0.0f, 0.0f, 1.0f, 1.0f, 0.0f, 0.0f, clipPathData
                                )
                            )
                            nestedClipPaths++
                        }
                    }
                }
                // Advances the shared parser; parser.xmlParser and attrs read this same stream.
                xml.next()
            }
            // The finally block closes the XML whether the build succeeds, throws or returns null.
            VectorImageCache.Entry(builder.build(), parser.config)
            } finally {
                xml.close()
            }
            // Only successfully built entries are stored, replacing any collected reference under
            // the same key.
            cache.map[key] = WeakReference(entry)
        }
        return rememberVectorImagePainter(entry.imageVector)
    }

    // Assume a bitmap resource (jpg, png, etc.)
    val image = remember<BitmapImage?>(path, id) {
        try {
            val drawable = res.getDrawable(id, null)
            AndroidBitmapImage((drawable as BitmapDrawable).bitmap)
        } catch (e: Throwable) {
            null
        }
    } ?: run {
        Logger.e("Only VectorDrawables and rasterized asset types are supported ex. PNG, JPG")
        return null
    }
    // Draws the whole bitmap from offset zero at its full pixel width and height.
    return BitmapImagePainter(image, PixelOffset.Zero, pixelSize(image.width, image.height))
}
