/*
 * Inflates a layout, opens a navigation graph's XML, reads a colour, a string and a plural through
 * the ids of three R classes, and prints each result under Robolectric; it asserts nothing, so it
 * fails only when a lookup throws.
 */
package com.yandex.pay.inapps;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.view.LayoutInflater;
import android.view.View;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xmlpull.v1.XmlPullParser;

/** The library's example: looks resources up through the committed R ids and prints what came back. */
@RunWith(RobolectricTestRunner.class)
public class Example {
    @Test
    public void printResources() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Resources resources = context.getResources();

        // With a null root the inflated view is the layout's own root element, unattached, so the
        // printed class is that element's class.
        View activity = LayoutInflater.from(context).inflate(com.yandex.pay.inapps.base.R.layout.ypay_activity, null);
        System.out.println("layout ypay_activity: " + activity.getClass().getSimpleName());

        XmlResourceParser graph = resources.getXml(com.yandex.pay.inapps.base.R.navigation.ypay_cart_graph);
        // next() passes the document start and stops at the first start tag, so getName and the
        // attribute read below refer to the root element.
        while (graph.next() != XmlPullParser.START_TAG) {
            // the root comes after the document's start
        }
        // The default 0 is returned when android:id is missing, and getResourceEntryName(0) would
        // then throw Resources.NotFoundException.
        int graphId = graph.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "id", 0);
        System.out.println("navigation ypay_cart_graph: <" + graph.getName() + "> " + resources.getResourceEntryName(graphId));

        // %08X prints the colour int as eight hex digits, keeping leading zeros.
        System.out.printf("colour ypay_text_secondary: #%08X%n",
                context.getColor(com.yandex.pay.inapps.core.design.R.color.ypay_text_secondary));

        // In getQuantityString the first 3 chooses the plural form and the second fills its format
        // argument.
        System.out.println("string ypay_back: " + context.getString(com.yandex.pay.inapps.core.strings.R.string.ypay_back)
                + "; plural ypay_items for 3: "
                + resources.getQuantityString(com.yandex.pay.inapps.core.strings.R.plurals.ypay_items, 3, 3));
    }
}
