package homestead.config;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

/**
 * One YAML file of the plug-in's data folder, read with SnakeYAML.
 */
public class ConfigFile {

	private final Map<String, Object> data;

	public ConfigFile(File file) {
		try (InputStream in = new FileInputStream(file)) {
			data = new Yaml().load(in);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/**
	 * @param path
	 *            Nested keys joined by dots, e.g. "economy-config.enabled"
	 * @return The value, or null when a key is missing
	 */
	@SuppressWarnings("unchecked")
	public Object get(String path) {
		Object value = data;
		for (String key : path.split("\\.")) {
			value = value instanceof Map ? ((Map<String, Object>) value).get(key) : null;
		}
		return value;
	}

	public String getRegionVisitMethod() {
		return (String) get("region-visit-method");
	}
}
