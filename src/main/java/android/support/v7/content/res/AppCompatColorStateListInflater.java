/*
 * Parses a selector XML resource into a ColorStateList. createFromXml moves the pull parser to the
 * root start tag and checks it. inflate then walks the selector's direct item children in document
 * order. For each item it reads color and alpha through the ColorStateListItem styleable, resolved
 * against the theme when one is given, and turns every other attribute into a positive or negated
 * state id. Colors and state specs build up in two parallel arrays that are copied to exact size
 * at the end. The parser must sit before the root element, because createFromXml consumes every
 * event up to the first start tag.
 */
package android.support.v7.content.res;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.v4.graphics.ColorUtils;
import android.util.AttributeSet;
import android.util.StateSet;
import android.util.Xml;

import com.privanex.simplevibrationmeter.R;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Builds a ColorStateList from XML whose root element must be a selector.
 */
final class AppCompatColorStateListInflater
{
    /**
     * Skips to the first start tag. A document with no start tag, or with a root other than
     * "selector", is rejected with XmlPullParserException.
     */
    public static ColorStateList createFromXml(Resources resources, XmlPullParser xmlPullParser, Resources.Theme theme)
            throws IOException, XmlPullParserException
    {

        // The attribute set reads from the same parser, so it holds whichever tag the parser is on
        // when it is read; inflate relies on this when it reads each item's attributes.
        AttributeSet attrSet = Xml.asAttributeSet(xmlPullParser);
        int type;
        // Skips the document start, text and anything else that is not a start tag, and stops at
        // the first start tag or at the end of the document.
        while ((type=xmlPullParser.next()) != XmlPullParser.START_TAG && type != XmlPullParser.END_DOCUMENT) {
            // Empty loop
        }

        if (type != XmlPullParser.START_TAG) {
            throw new XmlPullParserException("No start tag found");
        }

        final String name = xmlPullParser.getName();
        if (!name.equals("selector")) {
            throw new XmlPullParserException(xmlPullParser.getPositionDescription() +
                    ": invalid color state list tag " + name);
        }

        return inflate(resources, xmlPullParser, attrSet, theme);
    }

    /**
     * Reads the item children of the current selector until its matching end tag.
     */
    private static ColorStateList inflate(
            Resources resources, XmlPullParser parser, AttributeSet attrs, Resources.Theme theme)
            throws IOException, XmlPullParserException
    {

        // Only direct children of the selector count as items; item tags nested deeper are
        // skipped.
        final int innerDepth = parser.getDepth() + 1;
        int type;
        int depth;

        // Parallel arrays: slot n holds the state spec and color of the n-th item, and listSize
        // counts the filled slots.
        int[][] stateSpecList = new int[20][];
        // Each append result is assigned back, so whatever array append returns becomes the list
        // from then on.
        int[] colorList = new int[stateSpecList.length];
        int listSize = 0;

        int color;

        float alphaMod;

        TypedArray a;
        // Stops at the end of the document or at the end tag that closes the selector, the first
        // end tag shallower than innerDepth.
        while ((type=parser.next()) != XmlPullParser.END_DOCUMENT
                && ((depth=parser.getDepth()) >= innerDepth || type != XmlPullParser.END_TAG)) {
            // Together with the loop condition this matches only tags at exactly innerDepth. With
            // the selector at depth 1, an item at depth 2 is read, and an item nested inside it at
            // depth 3 is passed over.
            if (type == XmlPullParser.START_TAG
                    && depth <= innerDepth
                    && parser.getName().equals("item")) {

                // Magenta is the result for an item that sets no color.
                color = Color.MAGENTA;
                alphaMod = 1.0f;

                int[] attrStyleable = R.styleable.ColorStateListItem;
                // With a theme, attribute values that refer to theme attributes can be resolved.
                if (theme == null) {
                    a = resources.obtainAttributes(attrs, attrStyleable);
                } else {
                    a = theme.obtainStyledAttributes(attrs, attrStyleable, 0, 0);
                }
                // When android:color is absent, getColor returns the magenta default passed in.
                color = a.getColor(R.styleable.ColorStateListItem_android_color, color);
                // android:alpha wins over alpha; with neither present the modulation stays
                // 1.0 and the alpha is unchanged.
                if (a.hasValue(R.styleable.ColorStateListItem_android_alpha)) {
                    // For example, an opaque color (alpha 255) with android:alpha 0.5 is stored
                    // with alpha Math.round(127.5) = 128.
                    alphaMod = a.getFloat(R.styleable.ColorStateListItem_android_alpha, 1.0f);
                } else if (a.hasValue(R.styleable.ColorStateListItem_alpha)) {
                    alphaMod = a.getFloat(R.styleable.ColorStateListItem_alpha, 1.0f);
                }
                // The TypedArray must not be read after recycle.
                a.recycle();

                int numAttrs = attrs.getAttributeCount();
                // Sized for every attribute of the item; the color and alpha attributes it skips
                // leave unused trailing slots for trimStateSet to drop.
                int[] stateSpec = new int[numAttrs];
                int i = 0;

                // Every attribute other than color or alpha becomes a state: a true value stores
                // the id, a false one stores the negated id.
                for (int j = 0; j < numAttrs; j++) {
                    final int stateResId = attrs.getAttributeNameResource(j);

                    // Color and alpha attributes are not states
                    if (stateResId != android.R.attr.color && stateResId != android.R.attr.alpha
                            && stateResId != R.attr.alpha) {
                        // An item with android:state_enabled false stores
                        // -android.R.attr.state_enabled, which the state list reads as "state must
                        // be absent".
                        stateSpec[i++] = attrs.getAttributeBooleanValue(j, false) ? stateResId
                                : -stateResId;
                    }
                }

                // Cuts the spec to the i states actually written.
                stateSpec = StateSet.trimStateSet(stateSpec, i);

                // Scale the color's alpha by the alpha modulation
                colorList = GrowingArrayUtils.append(colorList, listSize, ColorUtils.setAlphaComponent(color, Math.round(Color.alpha(color) * alphaMod)));
                // Both appends use index listSize, so slot n of each array always describes the
                // same item.
                stateSpecList = GrowingArrayUtils.append(stateSpecList, listSize, stateSpec);

                // Incremented only after both appends, so listSize always equals the number of
                // complete items.
                listSize++;
            }
        }

        // Copies out only the filled slots; a selector with no items gives an empty list.
        int[] colors = new int[listSize];
        int[][] stateSpecs = new int[listSize][];
        System.arraycopy(colorList, 0, colors, 0, listSize);
        System.arraycopy(stateSpecList, 0, stateSpecs, 0, listSize);
        // Items keep document order, and ColorStateList uses the first spec that matches, so an
        // item with an empty spec matches every state and hides the items after it.
        return new ColorStateList(stateSpecs, colors);
    }
}
