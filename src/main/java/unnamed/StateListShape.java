/*
 * Maps view state sets to shape appearances, with optional per-corner size overrides that also
 * vary by state. createFromResource reads an XML `selector` whose `item` children each carry a
 * shape appearance style, an optional overlay and state attributes. parseItems turns each item
 * into a state set and a shape and appends them to a Builder in document order. At lookup time
 * getShapeForState picks the first matching entry, then applies any corner overrides for the same
 * state set. The default shape, from the first entry or an entry with an empty state set, serves
 * the state-independent methods.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.util.AttributeSet;
import android.util.StateSet;
import android.util.Xml;
import android.view.ContextThemeWrapper;

import com.google.android.material.R$attr;
import com.google.android.material.R$styleable;

import java.io.IOException;
import java.util.Objects;

import org.xmlpull.v1.XmlPullParserException;

public final class StateListShape implements ShapeProvider {
    /**
     * Entries 0 to stateCount-1 of stateSets and shapes are valid, and the arrays may be longer.
     */
    public final int stateCount;
    public final ShapeAppearanceModel defaultShape;
    public final int[][] stateSets;
    public final ShapeAppearanceModel[] shapes;
    public final ShapeAppearanceOverride topLeftSize;
    public final ShapeAppearanceOverride topRightSize;
    public final ShapeAppearanceOverride bottomRightSize;
    public final ShapeAppearanceOverride bottomLeftSize;

    public StateListShape(Builder builder) {
        this.stateCount = builder.stateCount;
        this.defaultShape = builder.defaultShape;
        this.stateSets = builder.stateSets;
        this.shapes = builder.shapes;
        this.topLeftSize = builder.topLeftSize;
        this.topRightSize = builder.topRightSize;
        this.bottomRightSize = builder.bottomRightSize;
        this.bottomLeftSize = builder.bottomLeftSize;
    }

    public static void parseItems(Builder stateListBuilder, Context context, XmlResourceParser parser, AttributeSet attrs, Resources.Theme theme)
            throws XmlPullParserException, IOException {
        // Only direct children of the current element are read as items; deeper tags are skipped.
        int innerDepth = parser.getDepth() + 1;
        while (true) {
            int type = parser.next();
            // Event 1 is END_DOCUMENT and 3 is END_TAG: parsing stops at the end of the document
            // or at the end tag that closes the current element.
            if (type == 1) {
                return;
            }
            int depth = parser.getDepth();
            if (depth < innerDepth && type == 3) {
                break;
            }
            if (type == 2 && depth <= innerDepth && parser.getName().equals("item")) {
                Resources resources = context.getResources();
                TypedArray array;
                // With no theme, the attributes are read without theme resolution; otherwise the
                // theme resolves them.
                if (theme == null) {
                    array = resources.obtainAttributes(attrs, R$styleable.MaterialShape);
                } else {
                    array = theme.obtainStyledAttributes(attrs, R$styleable.MaterialShape, 0, 0);
                }
                int shapeAppearanceResId = array.getResourceId(R$styleable.MaterialShape_shapeAppearance, 0);
                int overlayResId = array.getResourceId(R$styleable.MaterialShape_shapeAppearanceOverlay, 0);
                // Corners the style leaves unset default to a fixed size of 0.
                FixedCornerSize defaultCornerSize = new FixedCornerSize(0.0F);
                // The shape appearance style becomes the theme of a wrapper context, and the
                // overlay is applied on top with force, so overlay values replace those of the
                // base style.
                Context themedContext = new ContextThemeWrapper(context, shapeAppearanceResId);
                if (overlayResId != 0) {
                    themedContext.getTheme().applyStyle(overlayResId, true);
                }
                ShapeAppearanceModel shape = ShapeAppearanceModel.g(themedContext.obtainStyledAttributes(R$styleable.ShapeAppearance), defaultCornerSize).build();
                // The TypedArray is recycled only after both resource ids are read; the shape
                // itself is built from the wrapper context's own styled attributes.
                array.recycle();
                int attributeCount = attrs.getAttributeCount();
                int[] states = new int[attributeCount];
                int stateIndex = 0;
                // Every attribute except the two shape attributes counts as a state. For example,
                // a pressed state set to true and an enabled state set to false give the array
                // {pressed, -enabled}.
                for (int i = 0; i < attributeCount; i++) {
                    int attr = attrs.getAttributeNameResource(i);
                    if (attr != R$attr.shapeAppearance && attr != R$attr.shapeAppearanceOverlay) {
                        int nextIndex = stateIndex + 1;
                        // a negative id marks a state that must be false
                        if (!attrs.getAttributeBooleanValue(i, false)) {
                            attr = -attr;
                        }
                        states[stateIndex] = attr;
                        stateIndex = nextIndex;
                    }
                }
                // The array was sized for all attributes, so it is trimmed to the states actually
                // written before the entry is added.
                stateListBuilder.addState(StateSet.trimStateSet(states, stateIndex), shape);
            }
        }
    }

    /**
     * Returns null when the attribute has no resource or the resource is not of type "xml". It
     * also returns null when the root is not a selector, because no state is then added and
     * build() returns null.
     */
    public static StateListShape createFromResource(Context context, TypedArray childTypedArray, int localName) {
        StateListShape render = null;
        int resid2 = childTypedArray.getResourceId(localName, 0);
        if (resid2 == 0 || !Objects.equals(context.getResources().getResourceTypeName(resid2), "xml")) {
            return render;
        }
        Builder stateListBuilder = new Builder();
        // The no-argument Builder has no arrays, so reset() must allocate them before any
        // addState.
        stateListBuilder.reset();
        try (XmlResourceParser parser = context.getResources().getXml(resid2)) {
            AttributeSet attrs = Xml.asAttributeSet(parser);
            int state;
            while (true) {
                state = parser.next();
                // Skips to the first START_TAG (2); reaching END_DOCUMENT (1) first means the
                // document has no root element.
                if (state == 2 || state == 1) {
                    break;
                }
            }
            if (state != 2) {
                throw new XmlPullParserException("No start tag found");
            }
            if (parser.getName().equals("selector")) {
                parseItems(stateListBuilder, context, parser, attrs, context.getTheme());
            }
        } catch (XmlPullParserException | IOException | Resources.NotFoundException e) {
            // On a parse or resource failure, the default shape and both arrays are replaced with
            // fresh, empty ones.
            stateListBuilder.reset();
            stateListBuilder.stateCount = 0;
        }
        return stateListBuilder.build();
    }

    @Override
    public final ShapeAppearanceModel withCornerSize(float scale) {
        return getDefaultState().withCornerSize(scale);
    }

    /**
     * Entries are tried in insertion order, so earlier, more specific items must come before
     * general ones.
     */
    @Override
    public final ShapeAppearanceModel getShapeForState(int[] stateSet) {
        int index = -1;
        for (int i = 0; i < this.stateCount; i++) {
            if (StateSet.stateSetMatches(this.stateSets[i], stateSet)) {
                index = i;
                break;
            }
        }
        // With no match, it falls back to the first entry that matches the empty wildcard set.
        if (index < 0) {
            int[] wildCard = StateSet.WILD_CARD;
            for (int i = 0; i < this.stateCount; i++) {
                if (StateSet.stateSetMatches(this.stateSets[i], wildCard)) {
                    index = i;
                    break;
                }
            }
        }
        ShapeAppearanceOverride relativeCornerSizes = this.topLeftSize;
        ShapeAppearanceOverride relativeCornerSizes2 = this.topRightSize;
        ShapeAppearanceOverride relativeCornerSizes3 = this.bottomRightSize;
        ShapeAppearanceOverride relativeCornerSizes4 = this.bottomLeftSize;
        // Without corner overrides the stored shape is returned as is; otherwise a copy is
        // changed, and the stored shape never is.
        if (relativeCornerSizes == null && relativeCornerSizes2 == null && relativeCornerSizes3 == null && relativeCornerSizes4 == null) {
            return this.shapes[index];
        }
        ShapeAppearanceModel.Builder newBuilder = this.shapes[index].toBuilder();
        // Each non-null override supplies the corner size for this state set, replacing the
        // builder corner field it is paired with here.
        if (relativeCornerSizes != null) {
            newBuilder.e = relativeCornerSizes.getCornerSizeForState(stateSet);
        }
        if (relativeCornerSizes2 != null) {
            newBuilder.f = relativeCornerSizes2.getCornerSizeForState(stateSet);
        }
        if (relativeCornerSizes3 != null) {
            newBuilder.h = relativeCornerSizes3.getCornerSizeForState(stateSet);
        }
        if (relativeCornerSizes4 != null) {
            newBuilder.g = relativeCornerSizes4.getCornerSizeForState(stateSet);
        }
        return newBuilder.build();
    }

    @Override
    public final ShapeAppearanceModel build() {
        return getDefaultState();
    }

    @Override
    public final ShapeAppearanceModel withTransformedCornerSizes(CornerSizeOperator instance) {
        return getDefaultState().withTransformedCornerSizes(instance);
    }

    @Override
    public final boolean isReady() {
        // True when the result can differ by state: there is more than one entry, or some corner
        // override has more than one state.
        return this.stateCount > 1 || ((this.topLeftSize != null && this.topLeftSize.stateCount > 1) || ((this.topRightSize != null && this.topRightSize.stateCount > 1) || ((this.bottomRightSize != null && this.bottomRightSize.stateCount > 1) || (this.bottomLeftSize != null && this.bottomLeftSize.stateCount > 1))));
    }

    /**
     * Like getShapeForState, but every non-null corner override gives its own default instead of a
     * state-specific size.
     */
    public final ShapeAppearanceModel getDefaultState() {
        ShapeAppearanceModel defaultState = defaultShape;
        ShapeAppearanceOverride relativeCornerSizes = this.topLeftSize;
        ShapeAppearanceOverride relativeCornerSizes2 = this.topRightSize;
        ShapeAppearanceOverride relativeCornerSizes3 = this.bottomRightSize;
        ShapeAppearanceOverride relativeCornerSizes4 = this.bottomLeftSize;
        if (relativeCornerSizes == null && relativeCornerSizes2 == null && relativeCornerSizes3 == null && relativeCornerSizes4 == null) {
            return defaultState;
        }
        ShapeAppearanceModel.Builder newBuilder = defaultState.toBuilder();
        if (relativeCornerSizes != null) {
            newBuilder.e = relativeCornerSizes.defaultShape;
        }
        if (relativeCornerSizes2 != null) {
            newBuilder.f = relativeCornerSizes2.defaultShape;
        }
        if (relativeCornerSizes3 != null) {
            newBuilder.h = relativeCornerSizes3.defaultShape;
        }
        if (relativeCornerSizes4 != null) {
            newBuilder.g = relativeCornerSizes4.defaultShape;
        }
        return newBuilder.build();
    }

    /**
     * The two arrays are new and keep their capacity, but only the first stateCount references are
     * copied. The state arrays, shapes and overrides stay shared with this instance.
     */
    public final Builder toBuilder() {
        Builder b = new Builder();
        int count = b.stateCount = this.stateCount;
        b.defaultShape = this.defaultShape;
        int[][] copiedSets = b.stateSets = new int[this.stateSets.length][];
        b.shapes = new ShapeAppearanceModel[this.shapes.length];
        System.arraycopy(this.stateSets, 0, copiedSets, 0, count);
        System.arraycopy(this.shapes, 0, b.shapes, 0, b.stateCount);
        b.topLeftSize = this.topLeftSize;
        b.topRightSize = this.topRightSize;
        b.bottomRightSize = this.bottomRightSize;
        b.bottomLeftSize = this.bottomLeftSize;
        return b;
    }

    public static final class Builder {
        public int stateCount;
        public ShapeAppearanceModel defaultShape;
        public int[][] stateSets;
        public ShapeAppearanceModel[] shapes;
        public ShapeAppearanceOverride topLeftSize;
        public ShapeAppearanceOverride topRightSize;
        public ShapeAppearanceOverride bottomRightSize;
        public ShapeAppearanceOverride bottomLeftSize;

        /**
         * The single shape is added under the wildcard (empty) state set, so it is both the only
         * entry and the default.
         */
        public Builder(ShapeAppearanceModel shape) {
            reset();
            addState(StateSet.WILD_CARD, shape);
        }

        public Builder() {
        }

        /**
         * stateCount is left unchanged; the arrays start with capacity 10.
         */
        public final void reset() {
            this.defaultShape = new ShapeAppearanceModel();
            this.stateSets = new int[10][];
            this.shapes = new ShapeAppearanceModel[10];
        }

        public final void addState(int[] stateSet, ShapeAppearanceModel shape) {
            // The first entry added, and any later entry with an empty state set, becomes the
            // default; the last such entry wins.
            if (this.stateCount == 0 || stateSet.length == 0) {
                this.defaultShape = shape;
            }
            // When the arrays are full they grow by 10, for example from 10 to 20 slots when the
            // eleventh state is added.
            if (this.stateCount >= this.stateSets.length) {
                int[][] arr = this.stateSets;
                int[][] newSets = new int[this.stateCount + 10][];
                System.arraycopy(arr, 0, newSets, 0, this.stateCount);
                this.stateSets = newSets;
                ShapeAppearanceModel[] arrShape = this.shapes;
                ShapeAppearanceModel[] newShapes = new ShapeAppearanceModel[this.stateCount + 10];
                System.arraycopy(arrShape, 0, newShapes, 0, this.stateCount);
                this.shapes = newShapes;
            }
            this.stateSets[this.stateCount] = stateSet;
            this.shapes[this.stateCount] = shape;
            this.stateCount++;
        }

        /**
         * Returns null when no state was added, so callers must handle a null result.
         */
        public final StateListShape build() {
            if (this.stateCount == 0) {
                return null;
            }
            return new StateListShape(this);
        }
    }
}
