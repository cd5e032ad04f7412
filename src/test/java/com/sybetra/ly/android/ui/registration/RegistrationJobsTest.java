/*
 * Checks that, once signed in, the hospital list opens a hospital's departments, where picking a
 * department fills the section list. It also checks that the list refuses to open without a saved
 * token. tapRow is handed the host and a text shown on the screen.
 */
package com.sybetra.ly.android.ui.registration;

import android.app.Application;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.sybetra.ly.android.AppContext;
import com.sybetra.ly.android.AppHost;
import com.sybetra.ly.android.AppTestBase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static com.sybetra.ly.android.ui.ServicesJobsHelp.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Hospital registration's own screens: the hospitals, then a hospital's departments. */
public class RegistrationJobsTest extends AppTestBase {

    private final Application app = RuntimeEnvironment.getApplication();
    private final AppHost host = new AppHost();

    @Test
    public void hospitalOpensItsDepartmentsAndADepartmentListsItsSections() throws Exception {
        // Saving a token signs the user in, which the second test shows is needed before the
        // hospital list will start.
        AppContext.getInstance().saveToken("t1", "u1");
        host.start(new Intent(app, HospitalListActivity.class));
        assertTrue(host.texts().contains("挂号") && host.texts().contains("医院"));

        tapRow(host, "医院");
        assertTrue(host.activity() instanceof DepartListActivity);
        RecyclerView content = (RecyclerView) host.view("rv_content");
        // The section list stays empty until a department is picked; after the pick the assertion
        // expects 20 items.
        assertEquals(0, content.getAdapter().getItemCount());
        tapRow(host, "科室");
        assertEquals(20, content.getAdapter().getItemCount());
    }

    @Test
    public void hospitalsOpenOnlyForASignedInUser() {
        // No token is saved in this test, so startActivity starts nothing and the next started
        // activity is null.
        HospitalListActivity.startActivity(app);
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
