/*
 * Removes an empty CUSTOM_DATA component from item stacks when the fix is enabled, unless the
 * item's registry id matches a blacklist wildcard. Blacklist strings are compiled lazily into
 * anchored regexes kept in a volatile list. Each item's verdict is remembered in one of two
 * concurrent sets, so an item is matched against the patterns at most once until resetCache, which
 * the platform helper calls after a config reload. checkAndFix returns whether it changed the
 * stack.
 */
package com.ixrolio.almanac.util;

import com.ixrolio.almanac.Constants;
import com.ixrolio.almanac.platform.Services;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;

public class ItemNBTUtil {
    /**
     * Null means the patterns have not been built yet; volatile lets the double-checked lock in
     * getOrInitializePatterns safely publish the list.
     */
    private static volatile List<Pattern> blacklistPatterns = null;
    private static final Set<Item> blacklistCache = ConcurrentHashMap.newKeySet();
    private static final Set<Item> whitelistCache = ConcurrentHashMap.newKeySet();
    
    public static boolean checkAndFix(ItemStack stack) {
        // The enabled flag is checked first, so while the fix is off no cache or pattern work is
        // done.
        if (!Services.PLATFORM.isNbtFixEnabled()) return false;

        if (stack == null || stack.isEmpty()) {
            return false;
        }
        
        Item item = stack.getItem();
        
        if (blacklistCache.contains(item)) {
            return false;
        }
        
        // An item is in this set once its id has been checked and matched no pattern.
        if (whitelistCache.contains(item)) {
            return tryRemoveEmptyCustomData(stack);
        }
        
        List<Pattern> patterns = getOrInitializePatterns();
        // An empty blacklist makes every item eligible.
        if (patterns == null || patterns.isEmpty()) {
            whitelistCache.add(item);
            return tryRemoveEmptyCustomData(stack);
        }
        
        // Ids have the form namespace:path, for example "minecraft:diamond".
        String id = BuiltInRegistries.ITEM.getKey(item).toString();
        
        for (Pattern p : patterns) {
            // matches() needs the whole id to fit, so "minecraft:*" does not match
            // "other:minecraft".
            if (p.matcher(id).matches()) {
                blacklistCache.add(item);
                return false;
            }
        }
        
        whitelistCache.add(item);
        return tryRemoveEmptyCustomData(stack);
    }

    private static List<Pattern> getOrInitializePatterns() {
        if (blacklistPatterns != null) {
            return blacklistPatterns;
        }
        
        synchronized (ItemNBTUtil.class) {
            if (blacklistPatterns != null) {
                return blacklistPatterns;
            }
            
            try {
                List<? extends String> configList = Services.PLATFORM.getBlacklistItems();
                List<Pattern> patterns = new ArrayList<>();
                
                if (configList != null && !configList.isEmpty()) {
                    for (String s : configList) {
                        try {
                            // Text between stars is quoted literally and each star becomes ".*":
                            // "*:diamond*" turns into "^\Q\E.*\Q:diamond\E.*\Q\E$".
                            String regex = "^\\Q" + s.replace("*", "\\E.*\\Q") + "\\E$";
                            // Removes the empty quote pairs left by a leading, trailing or doubled
                            // star, so the example becomes "^.*\Q:diamond\E.*$".
                            regex = regex.replace("\\Q\\E", "");
                            patterns.add(Pattern.compile(regex));
                        } catch (PatternSyntaxException e) {
                            Constants.LOG.error("Invalid regex in Almanac blacklist configuration item: '{}'. Skipping.", s, e);
                        }
                    }
                }
                
                // The list is stored only after it is fully built, so unsynchronized readers never
                // see it half-filled.
                blacklistPatterns = patterns;
                return patterns;
                
            } catch (Exception e) {
                Constants.LOG.error("Critical error initializing Almanac blacklist patterns", e);
                // On failure nothing is stored, so the next call tries to build the list again.
                return new ArrayList<>();
            }
        }
    }
    
    private static boolean tryRemoveEmptyCustomData(ItemStack stack) {
        CustomData component = stack.get(DataComponents.CUSTOM_DATA);
        // copyTag returns a copy of the tag, and an empty tag has no keys.
        if (component != null && component.copyTag().isEmpty()) {
            // Afterwards the stack carries no CUSTOM_DATA entry at all instead of an empty one.
            stack.remove(DataComponents.CUSTOM_DATA);
            return true;
        }
        return false;
    }
    
    public static void resetCache() {
        blacklistCache.clear();
        whitelistCache.clear();
        // The next checkAndFix rebuilds the patterns from the current config and sorts each item
        // again.
        blacklistPatterns = null;
    }
    
    @Deprecated
    public static void fixBug(ItemStack stack) {
        checkAndFix(stack);
    }
}
