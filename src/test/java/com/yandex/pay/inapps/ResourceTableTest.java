package com.yandex.pay.inapps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xmlpull.v1.XmlPullParser;

/** The committed R classes against the resource apk that aapt2 linked at their ids. */
@RunWith(RobolectricTestRunner.class)
public class ResourceTableTest {
    private static final String ANDROID = "http://schemas.android.com/apk/res/android";

    private final Context context = RuntimeEnvironment.getApplication();
    private final Resources resources = context.getResources();

    @Test
    public void everyRFieldResolvesToItsOwnTypeAndName() throws Exception {
        int checked = 0;
        for (Class<?> r : new Class<?>[] {com.yandex.pay.inapps.base.R.class}) {
            for (Class<?> type : r.getDeclaredClasses()) {
                if (type.getSimpleName().equals("styleable")) {
                    continue; // arrays of attr ids and indexes into them, not a resource type
                }
                for (Field field : type.getDeclaredFields()) {
                    int id = field.getInt(null);
                    String where = r.getPackage().getName() + " " + type.getSimpleName() + "." + field.getName();
                    assertEquals(where, type.getSimpleName(), resources.getResourceTypeName(id));
                    assertEquals(where, field.getName(), resources.getResourceEntryName(id));
                    checked++;
                }
            }
        }
        assertEquals(1 + 253 + 66 + 8, checked);
    }

    @Test
    public void inflatesABaseLayout() {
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
        assertEquals(com.yandex.pay.inapps.base.R.id.cash_back_graph, graph.getAttributeResourceValue(ANDROID, "id", 0));
    }
}
