// Stand-in for AutoConfig's JanksonConfigSerializer: config/<name>.json5 under the working directory, read and
// written through Jankson. A missing file is written with the defaults; keys absent from the file keep theirs.
package me.shedaniel.autoconfig.serializer;

import blue.endless.jankson.Jankson;

import java.nio.file.Files;
import java.nio.file.Path;

import me.shedaniel.autoconfig.ConfigData;
import me.shedaniel.autoconfig.annotation.Config;

public class JanksonConfigSerializer<T extends ConfigData> implements ConfigSerializer<T> {

    private final Jankson jankson = Jankson.builder().build();
    private final Path path;
    private final Class<T> configClass;

    public JanksonConfigSerializer(Config definition, Class<T> configClass) {
        this.path = Path.of("config", definition.name() + ".json5");
        this.configClass = configClass;
    }

    @Override
    public T deserialize() {
        try {
            if (Files.exists(path)) {
                return jankson.fromJson(jankson.load(path.toFile()), configClass);
            }
            T config = configClass.getDeclaredConstructor().newInstance();
            Files.createDirectories(path.getParent());
            Files.writeString(path, jankson.toJson(config).toJson(true, true));
            return config;
        } catch (Exception e) {
            throw new IllegalStateException("Cannot load " + path, e);
        }
    }
}
