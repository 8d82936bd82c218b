package com.zennolix.app.glassifydark;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import j2.BaseApplication;

@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {
    @Test
    public void theManifestStartsMyApplicationAndKeepsItsContext() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        assertSame(RuntimeEnvironment.getApplication(), BaseApplication.context);
    }
}
