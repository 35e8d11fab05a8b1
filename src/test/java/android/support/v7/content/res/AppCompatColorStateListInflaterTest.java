/*
 * Checks the inflater against the framework's own parsing. For three framework color selectors it
 * compares the color each gives across a set of states. It also checks that an XML file whose root
 * is not a selector is rejected.
 */
package android.support.v7.content.res;

import static org.junit.Assert.assertEquals;

import android.content.res.ColorStateList;
import android.content.res.Resources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xmlpull.v1.XmlPullParserException;

@RunWith(RobolectricTestRunner.class)
public class AppCompatColorStateListInflaterTest {

    private final Resources resources = RuntimeEnvironment.getApplication().getResources();

    /** State selectors, and one whose disabled item scales its color's alpha with android:alpha. */
    @Test
    public void givesTheFrameworksColorForEachState() throws Exception {
        int[] selectors = {android.R.color.primary_text_dark, android.R.color.secondary_text_dark,
                resources.getIdentifier("primary_text_material_dark", "color", "android")};
        // The states include the empty set, negated states and enabled pairs, so both positive and
        // negated ids in the parsed specs are exercised.
        int[][] states = {{}, {-android.R.attr.state_enabled}, {-android.R.attr.state_window_focused},
                {android.R.attr.state_enabled, android.R.attr.state_pressed},
                {android.R.attr.state_enabled, android.R.attr.state_selected},
                {-android.R.attr.state_enabled, android.R.attr.state_selected},
                {android.R.attr.state_enabled, android.R.attr.state_activated}};
        for (int selector : selectors) {
            ColorStateList expected = resources.getColorStateList(selector, null);
            ColorStateList actual = AppCompatColorStateListInflater.createFromXml(resources, resources.getXml(selector), null);
            for (int[] state : states) {
                // The two fallback colors differ (1 and 2), so the assertion fails if only one of
                // the lists lacks a matching item.
                assertEquals(expected.getColorForState(state, 1), actual.getColorForState(state, 2));
            }
        }
    }

    @Test(expected = XmlPullParserException.class)
    public void rejectsARootOtherThanSelector() throws Exception {
        // The layout file's root is not selector, so createFromXml must throw before it inflates
        // anything.
        AppCompatColorStateListInflater.createFromXml(resources, resources.getXml(com.privanex.simplevibrationmeter.R.layout.activity_main), null);
    }
}
