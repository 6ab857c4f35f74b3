// Stand-in for the Bukkit server API.
package org.bukkit.inventory.meta;

import java.util.List;
import java.util.Objects;

public class ItemMeta {
    private String displayName;
    private List<String> lore = List.of();

    public String getDisplayName() { return displayName; }
    public void setDisplayName(String displayName) { this.displayName = displayName; }
    /**
     * Missing lore reads as an empty list here, where Bukkit returns null.
     */
    public List<String> getLore() { return lore; }
    public void setLore(List<String> lore) { this.lore = List.copyOf(lore); }

    @Override
    public ItemMeta clone() {
        ItemMeta copy = new ItemMeta();
        copy.displayName = displayName;
        copy.lore = lore;
        return copy;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ItemMeta meta && Objects.equals(displayName, meta.displayName) && lore.equals(meta.lore);
    }

    @Override
    public int hashCode() { return Objects.hash(displayName, lore); }
}
