// Stand-in for Minecraft's ResourceManager: the files under assets/ or data/ of some folders,
// by default each classpath folder, as <namespace>:<path>.
package net.minecraft.server.packs.resources;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Predicate;
import java.util.stream.Stream;

import net.minecraft.resources.Identifier;
import net.minecraft.server.packs.PackType;

public final class ResourceManager {
    private static final Comparator<Identifier> BY_ID = Comparator.comparing(Identifier::toString);
    private final Map<Identifier, Path> files = new TreeMap<>(BY_ID);

    /** Folders that hold an assets/ or data/ directory, later ones overriding earlier ones. */
    public ResourceManager(List<Path> packs, PackType type) {
        for (Path pack : packs) {
            Path root = pack.resolve(type.getDirectory());
            if (!Files.isDirectory(root)) continue;
            try (Stream<Path> walk = Files.walk(root)) {
                walk.filter(Files::isRegularFile).forEach(file -> {
                    Path relative = root.relativize(file);
                    if (relative.getNameCount() < 2) return;
                    String path = relative.subpath(1, relative.getNameCount()).toString().replace('\\', '/');
                    files.put(Identifier.fromNamespaceAndPath(relative.getName(0).toString(), path), file);
                });
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    }

    public static ResourceManager classpath(PackType type) {
        List<Path> packs = new ArrayList<>();
        try {
            for (URL url : Collections.list(ResourceManager.class.getClassLoader().getResources(type.getDirectory()))) {
                if ("file".equals(url.getProtocol())) packs.add(Path.of(url.toURI()).getParent());
            }
        } catch (IOException | URISyntaxException e) {
            throw new IllegalStateException(e);
        }
        return new ResourceManager(packs, type);
    }

    public InputStream open(Identifier id) throws IOException {
        Path file = files.get(id);
        if (file == null) throw new FileNotFoundException(id.toString());
        return Files.newInputStream(file);
    }

    /** One of the listed files, read as JSON; a file that can't be read fails the reload. */
    public static JsonElement readJson(Path file) {
        try (Reader in = Files.newBufferedReader(file)) {
            return JsonParser.parseReader(in);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The files under {@code directory} whose ids pass {@code filter}, sorted by id. */
    public Map<Identifier, Path> listResources(String directory, Predicate<Identifier> filter) {
        Map<Identifier, Path> found = new TreeMap<>(BY_ID);
        files.forEach((id, file) -> {
            if (id.getPath().startsWith(directory + "/") && filter.test(id)) found.put(id, file);
        });
        return found;
    }
}
