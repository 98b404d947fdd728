// Stand-in for FML.
package net.neoforged.fml.config;

import com.electronwill.nightconfig.core.CommentedConfig;

public interface IConfigSpec {
    void correct(CommentedConfig config);

    void acceptConfig(ILoadedConfig config);

    interface ILoadedConfig {
        CommentedConfig config();
    }
}
