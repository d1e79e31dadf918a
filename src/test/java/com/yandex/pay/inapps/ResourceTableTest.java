/*
 * Checks under Robolectric that the ids in the committed R classes of three packages resolve to
 * their own type and entry names, and that layouts, navigation XML, styleables, themes, anims,
 * animators, colours, drawables, integers, arrays, format strings and plurals load through those
 * ids with the expected values. Every test reads through the shared Context and Resources fields
 * and stands alone, so no order of tests is needed.
 */
package com.yandex.pay.inapps;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.animation.AnimatorInflater;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import com.yandex.pay.inapps.core.design.R;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xmlpull.v1.XmlPullParser;

/** The committed R classes against the resource apk that aapt2 linked at their ids. */
@RunWith(RobolectricTestRunner.class)
public class ResourceTableTest {
    private static final String ANDROID = "http://schemas.android.com/apk/res/android";

    /**
     * JUnit builds a new instance for each test method, so these are read again for every test
     * once Robolectric has set up the application.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private final Resources resources = context.getResources();

    @Test
    public void everyRFieldResolvesToItsOwnTypeAndName() throws Exception {
        // Counts each field checked, so the total below can show that no field was skipped or
        // added unnoticed.
        int checked = 0;
        for (Class<?> r : new Class<?>[] {
                com.yandex.pay.inapps.base.R.class, R.class, com.yandex.pay.inapps.core.strings.R.class}) {
            // The nested classes are the resource types, such as layout, string or attr, whose
            // simple names match the type names that Resources reports.
            for (Class<?> type : r.getDeclaredClasses()) {
                if (type.getSimpleName().equals("styleable")) {
                    continue; // arrays of attr ids and indexes into them, not a resource type
                }
                for (Field field : type.getDeclaredFields()) {
                    // R fields are static ints, so the null receiver reads the static value.
                    int id = field.getInt(null);
                    String where = r.getPackage().getName() + " " + type.getSimpleName() + "." + field.getName();
                    // Both names must match, so an id that lands on another resource fails, and
                    // the message gives the package and field.
                    assertEquals(where, type.getSimpleName(), resources.getResourceTypeName(id));
                    assertEquals(where, field.getName(), resources.getResourceEntryName(id));
                    checked++;
                }
            }
        }
        // The expected number of checked fields is written as a sum of per-type counts. Adding or
        // removing any R field changes the total and fails the test even when every id resolves,
        // so the sum must be updated with the R classes.
        assertEquals(1 + 253 + 66 + 8 + 165 + 172 + 8 + 5 + 6 + 1 + 1 + 13 + 5 + 16 + 391, checked);
    }

    @Test
    public void inflatesABaseLayout() {
        // The null root makes inflate return the layout's root view itself, and its class must be
        // FrameLayout.
        assertTrue(LayoutInflater.from(context).inflate(com.yandex.pay.inapps.base.R.layout.ypay_fragment_cart, null)
                instanceof FrameLayout);
    }

    @Test
    public void opensANavigationGraphAtItsGraphId() throws Exception {
        XmlResourceParser graph = resources.getXml(com.yandex.pay.inapps.base.R.navigation.ypay_cashback_graph);
        while (graph.next() != XmlPullParser.START_TAG) {
            // the root comes after the document's start
        }
        assertEquals("navigation", graph.getName());
        // Resource ids are never 0, so a missing android:id, read as the default 0, fails as a
        // mismatch.
        assertEquals(com.yandex.pay.inapps.base.R.id.cash_back_graph, graph.getAttributeResourceValue(ANDROID, "id", 0));
    }

    @Test
    public void readsAMainButtonAttributeSetThroughTheStyleableIndexes() {
        // Sets only two of the MainButton attributes; "small" is a name that must resolve through
        // the values the attr declares.
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.ypay_main_button_size, "small")
                .addAttribute(R.attr.ypay_main_button_title, "Pay")
                .build();
        // The styleable array lists the attr ids, and each MainButton_* constant is an index into
        // it and into the returned TypedArray.
        TypedArray button = context.obtainStyledAttributes(attrs, R.styleable.MainButton);
        assertEquals(1, button.getInt(R.styleable.MainButton_ypay_main_button_size, -1)); // small, full being 0
        assertEquals("Pay", button.getString(R.styleable.MainButton_ypay_main_button_title));
        // The attribute was never set, so getBoolean below can only return the default it is
        // given, which is why that default is true.
        assertFalse(button.hasValue(R.styleable.MainButton_ypay_main_button_is_inverse_colors));
        assertTrue(button.getBoolean(R.styleable.MainButton_ypay_main_button_is_inverse_colors, true));
        // recycle hands the TypedArray back for reuse, so it must not be read after this.
        button.recycle();
    }

    @Test
    public void appliesAThemeDownItsParentChain() {
        Resources.Theme theme = resources.newTheme();
        // Passing true for force lets this style overwrite values already in the theme; lookups
        // then fall back through the style's parents.
        theme.applyStyle(R.style.ypay_Theme_YPay_Translucent, true);
        TypedValue value = new TypedValue();
        // Resolving follows references to the final value, and a nonzero data field means the
        // boolean is true.
        assertTrue(theme.resolveAttribute(android.R.attr.windowIsTranslucent, value, true) && value.data != 0);
        // from the framework's Theme.Material.Light.NoActionBar at the bottom of the Base chain
        assertTrue(theme.resolveAttribute(android.R.attr.windowNoTitle, value, true) && value.data != 0);
    }

    @Test
    public void loadsAnAnimAndAnAnimator() {
        assertTrue(AnimationUtils.loadAnimation(context, R.anim.ypay_fade_in) instanceof AlphaAnimation);
        // The cast throws if the animator resource is not an ObjectAnimator.
        ObjectAnimator slide = (ObjectAnimator) AnimatorInflater.loadAnimator(context, R.animator.ypay_slide_in_to_left);
        assertEquals("translationX", slide.getPropertyName());
    }

    @Test
    public void readsAColourADrawableTheIntegerAndTheArray() {
        assertEquals(0x99000000, resources.getColor(R.color.ypay_text_secondary, null));
        assertEquals(0, ((ColorDrawable) resources.getDrawable(R.drawable.ypay_ic_close, null)).getColor());
        assertEquals(1, resources.getInteger(R.integer.yandexpay_diehard_region_id));
        // Each colour is read on its own and compared with the array, so the array's entries must
        // resolve to the same colours in the same order.
        assertArrayEquals(new int[] {
                resources.getColor(R.color.ypay_text_plus_glyph_start, null),
                resources.getColor(R.color.ypay_text_plus_glyph_middle, null),
                resources.getColor(R.color.ypay_text_plus_glyph_end, null)
        }, resources.getIntArray(R.array.ypay_linear_gradient_plus_glyph));
    }

    @Test
    public void fillsAFormatStringWithItsArguments() {
        // The arguments fill the format's placeholders in order.
        assertEquals("Ann Lee", resources.getString(
                com.yandex.pay.inapps.core.strings.R.string.ypay_billing_contact_name_format, "Ann", "Lee"));
    }

    @Test
    public void aPluralChoosesOneForOneAndOtherForFive() {
        int items = com.yandex.pay.inapps.core.strings.R.plurals.ypay_items;
        // The quantity chooses the plural form, and the last argument fills its number
        // placeholder.
        assertEquals("1 item", resources.getQuantityString(items, 1, 1));
        assertEquals("5 items", resources.getQuantityString(items, 5, 5));
    }
}
