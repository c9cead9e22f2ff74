/*
 * Returns a LegacyRenderEngine when SdkVersion.SDK_INT is known and below 34; otherwise, including
 * when it is null, returns a ThreadLocalRandomSource.
 */
package app.platform.engine;

import engine.LegacyRenderEngine;
import engine.RenderEngine;
import factory.EngineFactory;
import app.random.ThreadLocalRandomSource;

public class ApiLevelEngineFactory extends EngineFactory {

    @Override
    public final RenderEngine createEngine() {
        if (SdkVersion.SDK_INT != null && SdkVersion.SDK_INT.intValue() < 34) return new LegacyRenderEngine();
        else return new ThreadLocalRandomSource();
    }
}
