/*
 * Test stand-in for the phone's EGL, which is native and cannot load under Robolectric. Its EGL10
 * reports one config, answers true to every boolean call and EGL_SUCCESS (0x3000) to every int
 * call, so that AndroidApplication.initialize can run.
 */
package javax.microedition.khronos.egl;

import java.lang.reflect.Proxy;
import javax.microedition.khronos.opengles.GL;

public abstract class EGLContext {
    private static final EGL EGL_INSTANCE = (EGL) Proxy.newProxyInstance(EGLContext.class.getClassLoader(),
            new Class<?>[]{EGL10.class}, (proxy, method, args) -> {
                if (method.getName().equals("eglChooseConfig") && args[4] != null)
                    ((int[]) args[4])[0] = 1;
                if (method.getReturnType() == boolean.class)
                    return true;
                if (method.getReturnType() == int.class)
                    return 0x3000;
                return null;
            });

    public static EGL getEGL() {
        return EGL_INSTANCE;
    }

    public abstract GL getGL();
}
