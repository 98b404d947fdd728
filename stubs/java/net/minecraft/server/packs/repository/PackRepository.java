// Stand-in for Minecraft.
package net.minecraft.server.packs.repository;

import java.util.*;

public class PackRepository {
    private final List<RepositorySource> sources = new ArrayList<>();
    private Map<String, Pack> available = Map.of();
    private List<String> selected = List.of();

    public PackRepository(RepositorySource... sources) { this.sources.addAll(List.of(sources)); }
    public void addPackFinder(RepositorySource source) { sources.add(source); }

    public void reload() {
        var found = new LinkedHashMap<String, Pack>();
        sources.forEach(s -> s.loadPacks(p -> found.put(p.getId(), p)));
        available = found;
        setSelected(selected);
    }

    public void setSelected(Collection<String> ids) {
        // Required packs are not added back here, unlike Minecraft.
        selected = ids.stream().filter(available::containsKey).distinct().toList();
    }

    public Collection<String> getSelectedIds() { return selected; }
    public boolean isAvailable(String id) { return available.containsKey(id); }
}
