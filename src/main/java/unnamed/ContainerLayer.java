/*
 * Animation layer that draws a group of shape contents built from the layer model, with an
 * optional transform. When a transform exists, its result replaces the parent draw context. Bounds
 * come from the base layer and are then passed to the contents' computeBounds together with the
 * layer's boundsMatrix. Value callbacks reach the base layer first, and transform properties are
 * then routed to the matching transform animation. Key path resolution is handed to the contents
 * group.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ContainerLayer extends BaseLayer {
    public final ContentGroup contents;
    public final CompositionLayer parentLayer;
    public TransformAnimation transform;

    public ContainerLayer(AnimationHost host, LayerModel layerModel, CompositionLayer parentLayer, Composition composition) {
        super(host, layerModel);
        this.parentLayer = parentLayer;
        ShapeGroup shapeGroup =
                new ShapeGroup("__container", layerModel.shapes, false);
        contents = new ContentGroup(host, this, shapeGroup, composition);
        List emptyList = Collections.EMPTY_LIST;
        contents.setContents(emptyList, emptyList);

        TransformSpec transform = layer.transformSpec;
        // Without a transform spec the field stays null, and renderLayer and addValueCallback skip
        // every transform step.
        if (transform != null) {
            this.transform = new TransformAnimation(this, this, transform);
        }
    }

    @Override
    public final void getBounds(RectF outBounds, Matrix parentMatrix, boolean applyParents) {
        super.getBounds(outBounds, parentMatrix, applyParents);
        contents.computeBounds(outBounds, boundsMatrix, applyParents);
    }

    @Override
    public final void addValueCallback(ValueCallback callback, Object property) {
        super.addValueCallback(callback, property);
        PointF originPoint = AnimationProperty.ORIGIN_POINT;
        // 属性键 5 对应首个动画
        Integer primaryKey = 5;
        // Each branch also requires a transform. When there is none, the callback is registered
        // only on the base layer. The first branch matches the boxed Integer property 5.
        if (property == primaryKey && transform != null) {
            transform.primaryAnimation.setValueCallback(callback);
        } else if (property == AnimationProperty.TRANSFORM_ANCHOR_POINT && transform != null) {
            transform.setAnchorCallback(callback);
        } else if (property == AnimationProperty.TRANSFORM_POSITION && transform != null) {
            transform.positionAnimation.setValueCallback(callback);
        } else if (property == AnimationProperty.TRANSFORM_SCALE && transform != null) {
            transform.scaleAnimation.setValueCallback(callback);
        } else if (property == AnimationProperty.TRANSFORM_ROTATION && transform != null) {
            transform.rotationAnimation.setValueCallback(callback);
        }
    }

    @Override
    public final void renderLayer(Canvas canvas, Matrix parentMatrix, int parentAlpha, DrawContext parentContext) {
        if (transform != null) {
            // The transform's result replaces the incoming context, while parentMatrix and
            // parentAlpha still pass unchanged to contents.draw.
            parentContext = transform.apply(parentMatrix, parentAlpha);
        }
        contents.draw(canvas, parentMatrix, parentAlpha, parentContext);
    }

    @Override
    public final DropShadowEffect getDropShadowEffect() {
        if (layer.dropShadowEffect != null) {
            return layer.dropShadowEffect;
        }
        // When this layer has no shadow, parentLayer must be non-null, or this throws
        // NullPointerException.
        return parentLayer.layer.dropShadowEffect;
    }

    @Override
    public final void resolveKeyPath(
            KeyPath keyPath, int depth, ArrayList accumulator, KeyPath currentPartialKeyPath) {
        contents.resolveChildKeyPath(keyPath, depth, accumulator, currentPartialKeyPath);
    }
}
