package app.view.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.res.XmlResourceParser;

import java.lang.reflect.Proxy;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class AppUtilKtTest {
    private static XmlResourceParser parser(Callable<Integer> next) {
        return (XmlResourceParser) Proxy.newProxyInstance(XmlResourceParser.class.getClassLoader(), new Class<?>[]{XmlResourceParser.class},
                (proxy, method, args) -> method.getName().equals("next") ? next.call() : null);
    }

    // The category and locale reads loop until END_DOCUMENT or null: a parse error must end them.
    @Test
    public void nextEventOrNullGivesNullOnParseErrorAndKeepsEndDocument() {
        assertNull(AppUtilKt.nextEventOrNull(parser(() -> { throw new XmlPullParserException("broken"); })));
        assertEquals(Integer.valueOf(XmlPullParser.END_DOCUMENT), AppUtilKt.nextEventOrNull(parser(() -> XmlPullParser.END_DOCUMENT)));
    }
}
