/*
 * Picks a keyframe's color at a given progress without blending between colors. A value callback,
 * when set, decides the result; otherwise the color steps from the start value to the end value.
 */
package unnamed;

import java.util.List;

public final class ColorKeyframeAnimation extends ListBackedEntries {
   public ColorKeyframeAnimation(List keyframes) {
      super(keyframes);
   }

   @Override
   public final Object getValue(AnimationKeyframe keyframe, float keyframeProgress) {
      Object startValue = keyframe.startValue;
      FrameValueCallback<ColorValue> vc = this.valueCallback;
      if (vc != null) {
         float frameStartFrame = keyframe.startFrame;
         Float frameEndFrame = keyframe.endFrame;
         // An open-ended keyframe passes Float.MAX_VALUE as its end frame, and a missing end value
         // falls back to the start value.
         float endFrame = frameEndFrame == null ? Float.MAX_VALUE : frameEndFrame;
         ColorValue start = (ColorValue)startValue;
         Object endValue = keyframe.endValue;
         return (ColorValue)vc.getValueInternal(frameStartFrame, endFrame, start, endValue == null ? start : (ColorValue)endValue, keyframeProgress, this.getLinearKeyframeProgress(), this.progress);
      }

      // Only a progress of exactly 1.0 yields the end value; 0.5 or 0.99 still return the start
      // color.
      if (keyframeProgress == 1.0F) {
         Object endValue = keyframe.endValue;
         if (endValue != null) {
            return (ColorValue)endValue;
         }
      }

      return (ColorValue)startValue;
   }
}
