package app.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.Gson;

import org.junit.Test;

public class CalendarResponseTest {
    @Test
    public void theApiShapeParsesIntoTheNestedModels() {
        String json = "{\"status\":{\"code\":200,\"message\":\"ok\"},\"data\":{"
                + "\"gregorian\":{\"en\":{\"dayAbbr\":\"Wednesday\",\"dayN\":\"16\",\"month\":\"December\",\"year\":\"2026\","
                + "\"monthImg\":\"http://h/m.png\"},\"ar\":{\"day\":\"الأربعاء\",\"dayN\":\"١٦\"}},"
                + "\"hijri\":{\"en\":{\"dayN\":\"6\",\"dayNPlus\":\"7\",\"dayNMinus\":\"5\",\"monthAbbr\":\"Raj\"},"
                + "\"ar\":{\"dayN\":\"٦\"}}}}";
        CalendarResponse response = new Gson().fromJson(json, CalendarResponse.class);
        assertEquals(Integer.valueOf(200), response.getStatus().getCode());
        CalendarData data = response.getData();
        assertEquals("Wednesday", data.getGregorian().getEnglish().getDayAbbr());
        assertEquals("http://h/m.png", data.getGregorian().getEnglish().getMonthImg());
        assertEquals("الأربعاء", data.getGregorian().getArabic().getDay());
        assertEquals("7", data.getHijri().getEnglish().getDayNPlus());
        assertEquals("Raj", data.getHijri().getEnglish().getMonthAbbr());
        assertEquals("٦", data.getHijri().getArabic().getDayN());
        assertNull(data.getHijri().getEnglish().getDayImg());
    }
}
