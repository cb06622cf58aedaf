/*
 * Checks that AppModel's String setters and setUpdateCheck persist. Every public one-String setter
 * is called with its own name as the value. AppModel.init then builds a new model from the
 * application, and each matching getter on it must return that name.
 */
package com.valtevia.cascade.model;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Method;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.valtevia.wuliu.activity.Mapplication;

/** The driver profile cache: what each setter stores comes back after AppModel.init reloads the prefs. */
@RunWith(RobolectricTestRunner.class)
public class AppModelTest {

    @Test
    public void everySetterSurvivesAReload() throws Exception {
        AppModel model = Mapplication.getAppModel();
        for (Method m : AppModel.class.getMethods()) {
            if (m.getName().startsWith("set") && m.getParameterTypes().length == 1 && m.getParameterTypes()[0] == String.class) {
                m.invoke(model, m.getName());
            }
        }
        model.setUpdateCheck(true);
        AppModel reloaded = AppModel.init(RuntimeEnvironment.getApplication());
        for (Method m : AppModel.class.getMethods()) {
            if (m.getName().startsWith("set") && m.getParameterTypes().length == 1 && m.getParameterTypes()[0] == String.class) {
                // setPwdWithMd5 is read back through getPwd, and the expected value is the
                // setter's own name, so getPwd must return exactly what was passed in.
                String getter = m.getName().equals("setPwdWithMd5") ? "getPwd" : "get" + m.getName().substring(3);
                assertEquals(m.getName(), m.getName(), AppModel.class.getMethod(getter).invoke(reloaded));
            }
        }
        assertEquals(true, reloaded.getUpdateCheck());
    }
}
