/*
 * Holds the fixed settings of one text layer and acts as a FrameFactory that turns them into a
 * renderer. The settings are style, fill and stroke colors and paints, two tracking specs,
 * justification, size, line height, effects, visibility and name. Every field is final and is set
 * once by the constructor. create passes this whole object to a new TextLayerRenderer together
 * with the facade and the parent layer.
 */
package unnamed;

import java.util.ArrayList;

public final class TextLayerContent implements FrameFactory {

  public final TextStyle style;

  public final ColorSpec fillColor;

  public final StrokeColorSpec strokeColor;

  public final PaintSpec fillPaint;

  public final PaintSpec strokePaint;

  public final TrackingSpec trackingSpec;

  public final StrokeSpec.Justification justification;

  public final StrokeSpec.SizeSpec sizeSpec;

  public final float lineHeight;

  /**
   * Raw list stored as the same object that was passed in, so later changes made through the
   * caller's reference show up here.
   */
  public final ArrayList effects;

  /**
   * A second TrackingSpec, separate from trackingSpec; each is filled from its own constructor
   * argument.
   */
  public final TrackingSpec tracking;

  public final boolean visible;

  public final String name;

  public TextLayerContent(
      String _name,
      TextStyle _style,
      ColorSpec _fillColor,
      StrokeColorSpec _strokeColor,
      PaintSpec _fillPaint,
      PaintSpec _strokePaint,
      TrackingSpec _trackingSpec,
      StrokeSpec.Justification _justification,
      StrokeSpec.SizeSpec _sizeSpec,
      float _lineHeight,
      ArrayList _effects,
      TrackingSpec _tracking,
      boolean _visible) {
    name = _name;
    style = _style;
    fillColor = _fillColor;
    strokeColor = _strokeColor;
    fillPaint = _fillPaint;
    strokePaint = _strokePaint;
    trackingSpec = _trackingSpec;
    justification = _justification;
    sizeSpec = _sizeSpec;
    lineHeight = _lineHeight;
    effects = _effects;
    tracking = _tracking;
    visible = _visible;
  }

  @Override
  public final LayerContent create(
      final DrawableFacade facade, final FrameContext _frameContext, final ParentLayer parent) {
    // The frame context is not passed on; only the facade, the parent and this settings object
    // reach the renderer.
    return new TextLayerRenderer(facade, parent, this);
  }
}
