package com.zoho.desk.asap.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.zoho.desk.asap.api.response.DepartmentsList;
import com.zoho.desk.asap.api.util.ZohoDeskAPIImpl;
import com.zoho.desk.asap.api.util.ZohoDeskPrefUtil;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import deskserver.DeskServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** D1 knowledge base through its view models against the Desk stand-in server, and the API layer's error paths. */
@RunWith(RobolectricTestRunner.class)
public class HelpCenterJobsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** Lets the main looper run until the condition holds (the server answers on another thread). */
    static void await(BooleanSupplier condition) {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        assertTrue("no answer", condition.getAsBoolean());
    }

    @Before
    public void startServer() throws Exception {
        ZohoDeskPortalSDK.instance = null;
        ZohoDeskAPIImpl.instance = null;
        ZohoDeskPrefUtil.instance = null;
        ZohoDeskPortalSDK.getInstance(app).initDesk(7L, "app-1", DeskServer.start());
        await(() -> ZohoDeskAPIImpl.getInstance().configSynced);
    }

    @Test
    public void configAndDepartments() {
        assertTrue(ZohoDeskPrefUtil.getInstance(app).isZiaBotEnabled());
        assertEquals("help.example.com/", ZohoDeskAPIImpl.getDomainFromResponse(app));
        AtomicReference<Object> got = new AtomicReference<>();
        ZohoDeskAPIImpl.getInstance().getDepartments(new ZDPortalCallback.DepartmensCallback() {
            @Override
            public void onDepartmentsDownloaded(DepartmentsList departmentsList) {
                got.set(departmentsList);
            }

            @Override
            public void onException(ZDPortalException exception) {
                got.set(exception);
            }
        });
        await(() -> got.get() != null);
        assertEquals("Sales", ((DepartmentsList) got.get()).getData().get(1).getName());
        DeskServer.stop();
        got.set(null);
        ZohoDeskAPIImpl.getInstance().getDepartments(new ZDPortalCallback.DepartmensCallback() {
            @Override
            public void onDepartmentsDownloaded(DepartmentsList departmentsList) {
                got.set(departmentsList);
            }

            @Override
            public void onException(ZDPortalException exception) {
                got.set(exception);
            }
        });
        await(() -> got.get() != null);
        assertEquals(ZDPortalException.NETWORK_ERROR, ((ZDPortalException) got.get()).getErrorCode());
    }
}
