/*
 * Decorates chunks of the BackroomsMod.LEVEL_ONE level as they load, layering features over a
 * 16-block cell grid, and builds a walled MEG base with a staff entity on a repeating lattice of
 * cells. The chunk-load handler decorates a chunk once, guarded by a marker at y 1. It then
 * applies BlackoutManager lighting and queues the chunk position in PENDING_MEG_CHUNKS. At the end
 * of each server tick the queue is drained: chunks inside a base footprint get the base written
 * once under a second marker, the staff is ensured, and lighting is applied again. Every varied
 * choice comes from mix over coordinates and a fixed salt, so the same coordinates yield the same
 * layout.
 */
package com.obnevio.backrooms;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerChunkEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1646;
import net.minecraft.class_1923;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_238;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_2750;
import net.minecraft.class_2756;
import net.minecraft.class_2818;
import net.minecraft.class_3218;
import net.minecraft.class_3719;
import net.minecraft.class_3730;
import net.minecraft.class_52;
import net.minecraft.class_5321;
import net.minecraft.class_7924;
import net.minecraft.server.MinecraftServer;

public final class LevelOneGenerator {
    /**
     * Equals the width of the area decorateIfNeeded walks per chunk, which is why chunk
     * coordinates are used directly as cell indices in isMegBaseFootprintChunk and ensureMegStaff.
     */
    public static final int CELL_SIZE = 16;
    /**
     * Vertical layout used throughout: floor at y 2, open room space from y 3 through y 8 (six
     * blocks), ceiling at y 9. Markers sit at y 1, under the floor.
     */
    public static final int FLOOR_Y = 2;
    public static final int ROOM_MIN_Y = 3;
    public static final int ROOM_MAX_Y = 8;
    public static final int CEILING_Y = 9;
    /**
     * Half-width of the square base. With the centre at cell offset 8, a base spans 47 blocks per
     * axis, from centre minus 23 to centre plus 23.
     */
    public static final int MEG_BASE_RADIUS = 23;
    /**
     * Base centres sit on cells whose indices are both 8 mod 12, so centres are 192 blocks apart
     * and footprints never touch.
     */
    private static final int MEG_BASE_SPACING_CELLS = 12;
    private static final int MEG_BASE_CENTER_REMAINDER = 8;

    /**
     * Shared between the chunk-load callback, which adds to it, and the end-of-tick callback,
     * which drains it. Because it is a set, a chunk loaded twice before the tick is queued once.
     */
    private static final Set<class_1923> PENDING_MEG_CHUNKS = new HashSet<>();
    /**
     * Passed with every block and marker write in this class.
     */
    private static final int UPDATE_FLAGS = 18;

    /**
     * Loot table key for ordinary Level One barrels; MEG_BASE_LOOT is the key used inside bases.
     */
    private static final class_5321<class_52> LEVEL_ONE_LOOT = class_5321.method_29179(
            class_7924.field_50079,
            BackroomsMod.id("chests/level_one_supply_barrel")
    );
    private static final class_5321<class_52> MEG_BASE_LOOT = class_5321.method_29179(
            class_7924.field_50079,
            BackroomsMod.id("chests/meg_base_supply_barrel")
    );

    private LevelOneGenerator() {
    }

    /**
     * Registers both handlers. Each call adds another registration, so this is expected to run
     * once during mod setup.
     */
    public static void initialize() {
        ServerChunkEvents.CHUNK_LOAD.register(LevelOneGenerator::onChunkLoad);
        ServerTickEvents.END_SERVER_TICK.register(LevelOneGenerator::processPendingMegChunks);
    }

    /**
     * Other levels pass through untouched. Decoration runs immediately, while base and staff work
     * is deferred to the tick handler through the queue.
     */
    private static void onChunkLoad(class_3218 level, class_2818 chunk) {
        if (level.method_27983().equals(BackroomsMod.LEVEL_ONE)) {
            decorateIfNeeded(level, chunk);
            PENDING_MEG_CHUNKS.add(chunk.method_12004());
            BlackoutManager.applyLightingState(level, chunk);
        }
    }

    /**
     * Each position is removed before it is handled, so it is processed once per queueing. A
     * position whose chunk is no longer loaded is dropped without retry.
     */
    private static void processPendingMegChunks(MinecraftServer server) {
        if (PENDING_MEG_CHUNKS.isEmpty()) {
            return;
        }

        class_3218 level = server.method_3847(BackroomsMod.LEVEL_ONE);
        // Without the LEVEL_ONE level the queued positions cannot be handled, so they are
        // discarded.
        if (level == null) {
            PENDING_MEG_CHUNKS.clear();
            return;
        }

        Iterator<class_1923> iterator = PENDING_MEG_CHUNKS.iterator();
        while (iterator.hasNext()) {
            class_1923 chunkPos = iterator.next();
            iterator.remove();

            class_2818 loadedChunk = level.method_14178().method_21730(chunkPos.field_9181, chunkPos.field_9180);
            if (loadedChunk == null) {
                continue;
            }

            // Base blocks are written first, then the staff is ensured, then lighting is applied
            // again after the base has written its own FLUORESCENT_LIGHT blocks.
            upgradeMegBaseIfNeeded(loadedChunk);
            ensureMegStaff(level, chunkPos);
            BlackoutManager.applyLightingState(level, loadedChunk);
        }
    }

    /**
     * The six decorators run per column in a fixed order, so later ones overwrite earlier ones
     * where they overlap. For example, decorateJanitorRoom's walls and barrels replace corridor
     * walls in a cell picked by both. Repeat calls on the same chunk return early at the marker.
     */
    public static void decorateIfNeeded(class_3218 level, class_2818 chunk) {
        class_1923 chunkPos = chunk.method_12004();
        int minX = chunkPos.method_8326();
        int minZ = chunkPos.method_8328();
        // A marker block below the floor records that this chunk was already decorated.
        class_2338 marker = new class_2338(minX, 1, minZ);
        if (chunk.method_8320(marker).method_27852(BackroomsBlocks.GENERATED_MARKER)) {
            return;
        }

        class_2338.class_2339 pos = new class_2338.class_2339();
        for (int localX = 0; localX < CELL_SIZE; localX++) {
            int x = minX + localX;
            for (int localZ = 0; localZ < CELL_SIZE; localZ++) {
                int z = minZ + localZ;
                decorateFloor(chunk, pos, x, z);
                decorateLightingAndPipes(chunk, pos, x, z);
                decoratePillar(chunk, pos, x, z);
                decorateServiceCorridor(chunk, pos, x, z);
                decorateJanitorRoom(chunk, pos, x, z);
                decoratePillarLoot(chunk, pos, x, z);
            }
        }

        // The marker is written only after all columns, so a chunk counts as decorated only once
        // every decorator has run on it.
        chunk.method_12010(marker, BackroomsBlocks.GENERATED_MARKER.method_9564(), UPDATE_FLAGS);
    }

    /**
     * Only the nine chunks around a base centre cell pass the footprint test. This marker sits at
     * x offset 2, apart from the decoration marker at offset 0, so both can exist in the same
     * chunk.
     */
    private static void upgradeMegBaseIfNeeded(class_2818 chunk) {
        class_1923 chunkPos = chunk.method_12004();
        if (!isMegBaseFootprintChunk(chunkPos.field_9181, chunkPos.field_9180)) {
            return;
        }

        int minX = chunkPos.method_8326();
        int minZ = chunkPos.method_8328();
        class_2338 marker = new class_2338(minX + 2, 1, minZ);
        if (chunk.method_8320(marker).method_27852(BackroomsBlocks.MEG_BASE_MARKER)) {
            return;
        }

        class_2338.class_2339 pos = new class_2338.class_2339();
        for (int localX = 0; localX < CELL_SIZE; localX++) {
            int x = minX + localX;
            for (int localZ = 0; localZ < CELL_SIZE; localZ++) {
                decorateMegBase(chunk, pos, x, minZ + localZ);
            }
        }

        chunk.method_12010(marker, BackroomsBlocks.MEG_BASE_MARKER.method_9564(), UPDATE_FLAGS);
    }

    /**
     * Example: x = 113 gives cell 7 and nearest centre cell 8, so centerX = 8*16+8 = 136 and dx =
     * -23, which lies on the outer wall. For x = 160, dx = 24 and the column is skipped.
     */
    private static void decorateMegBase(class_2818 chunk, class_2338.class_2339 pos, int x, int z) {
        int centerCellX = nearestMegBaseCell(Math.floorDiv(x, CELL_SIZE));
        int centerCellZ = nearestMegBaseCell(Math.floorDiv(z, CELL_SIZE));
        int centerX = centerCellX * CELL_SIZE + CELL_SIZE / 2;
        int centerZ = centerCellZ * CELL_SIZE + CELL_SIZE / 2;
        int dx = x - centerX;
        int dz = z - centerZ;
        if (Math.abs(dx) > MEG_BASE_RADIUS || Math.abs(dz) > MEG_BASE_RADIUS) {
            return;
        }

        // Clears the whole room height first, wiping pillars, corridor walls, pipes and barrels
        // from decorateIfNeeded before the base's own features are written.
        class_2680 air = class_2246.field_10124.method_9564();
        for (int y = ROOM_MIN_Y; y <= ROOM_MAX_Y; y++) {
            pos.method_10103(x, y, z);
            chunk.method_12010(pos, air, UPDATE_FLAGS);
        }

        pos.method_10103(x, FLOOR_Y, z);
        // The floor is a checkerboard by dx+dz parity on the nine-wide path from dz 17 to the
        // front edge. A stripe runs one ring in, at |dx| or |dz| = 21, and base concrete covers
        // the rest.
        boolean entrancePath = dz >= MEG_BASE_RADIUS - 6 && Math.abs(dx) <= 4;
        boolean perimeterStripe = Math.abs(dx) == MEG_BASE_RADIUS - 2 || Math.abs(dz) == MEG_BASE_RADIUS - 2;
        class_2680 floor = entrancePath
                ? (Math.floorMod(dx + dz, 2) == 0 ? class_2246.field_10205.method_9564() : class_2246.field_28892.method_9564())
                : perimeterStripe
                ? class_2246.field_10093.method_9564()
                : BackroomsBlocks.LEVEL_ONE_CONCRETE.method_9564();
        chunk.method_12010(pos, floor, UPDATE_FLAGS);

        // Lights go where dx and dz are both multiples of 6: offsets -18 to 18, seven per axis, 49
        // in all. Unlike ordinary decoration, LIT is set to true here.
        if (Math.floorMod(dx, 6) == 0 && Math.floorMod(dz, 6) == 0) {
            pos.method_10103(x, CEILING_Y, z);
            chunk.method_12010(pos, BackroomsBlocks.FLUORESCENT_LIGHT.method_9564().method_11657(FluorescentLightBlock.LIT, true), UPDATE_FLAGS);
        }

        // The outer ring sits at distance 23. The +z face has a seven-wide gap at |dx| <= 3. The
        // exit column at dz -23, dx 0 starts two blocks higher, leaving the two-block gap that
        // placeDoor fills.
        boolean outsideWall = Math.abs(dx) == MEG_BASE_RADIUS || Math.abs(dz) == MEG_BASE_RADIUS;
        boolean lobbyOpening = dz == MEG_BASE_RADIUS && Math.abs(dx) <= 3;
        boolean exitDoor = dz == -MEG_BASE_RADIUS && dx == 0;
        if (outsideWall && !lobbyOpening) {
            int wallStartY = exitDoor ? ROOM_MIN_Y + 2 : ROOM_MIN_Y;
            for (int y = wallStartY; y <= ROOM_MAX_Y; y++) {
                pos.method_10103(x, y, z);
                boolean illuminatedFrontBand = dz == MEG_BASE_RADIUS && y == ROOM_MAX_Y - 1;
                // The bottom and top rows, and on the +z face the row just below the top, use
                // different states from the cracked concrete filling the rest.
                class_2680 wall = illuminatedFrontBand
                        ? class_2246.field_10174.method_9564()
                        : (y == ROOM_MIN_Y || y == ROOM_MAX_Y)
                        ? class_2246.field_28892.method_9564()
                        : BackroomsBlocks.LEVEL_ONE_CRACKED_CONCRETE.method_9564();
                chunk.method_12010(pos, wall, UPDATE_FLAGS);
            }
        }

        // Interior wall at dz 5 spanning |dx| <= 22, just inside the outer ring. It splits the
        // lobby side (dz > 5) from the rear, and its dx 0 column gets the same two-high door gap.
        boolean securityDivider = dz == MEG_BASE_RADIUS - 18 && Math.abs(dx) <= MEG_BASE_RADIUS - 1;
        boolean securityDoor = securityDivider && dx == 0;
        if (securityDivider) {
            int wallStartY = securityDoor ? ROOM_MIN_Y + 2 : ROOM_MIN_Y;
            for (int y = wallStartY; y <= ROOM_MAX_Y; y++) {
                pos.method_10103(x, y, z);
                chunk.method_12010(pos, BackroomsBlocks.LEVEL_ONE_CRACKED_CONCRETE.method_9564(), UPDATE_FLAGS);
            }
        }

        // Doors are placed after the wall loops so that no wall write covers them. Both gaps start
        // two above ROOM_MIN_Y, matching the two blocks placeDoor writes.
        if (securityDoor) {
            placeDoor(chunk, pos, x, z, BackroomsBlocks.MEG_SECURITY_DOOR, class_2350.field_11035);
        } else if (exitDoor) {
            placeDoor(chunk, pos, x, z, BackroomsBlocks.MEG_LEVEL_TWO_EXIT, class_2350.field_11043);
        }

        // Columns at dx ±5 for dz 21 to 23, two blocks outside the lobby opening. On dz 23 they
        // replace the outer wall.
        if (Math.abs(dx) == 5 && dz >= MEG_BASE_RADIUS - 2) {
            for (int y = ROOM_MIN_Y; y <= ROOM_MAX_Y; y++) {
                pos.method_10103(x, y, z);
                chunk.method_12010(pos, y == ROOM_MAX_Y ? class_2246.field_10174.method_9564() : class_2246.field_10085.method_9564(), UPDATE_FLAGS);
            }
        }

        // Partial walls four blocks high (leaving y 7 and 8 open) at |dx| = 12 from dz -20 to 3,
        // with a two-wide doorway at dz -8 and -7.
        boolean sideWingWall = Math.abs(dx) == MEG_BASE_RADIUS - 11 && dz >= -MEG_BASE_RADIUS + 3 && dz <= MEG_BASE_RADIUS - 20;
        boolean sideWingDoorway = dz == -MEG_BASE_RADIUS + 15 || dz == -MEG_BASE_RADIUS + 16;
        if (sideWingWall && !sideWingDoorway) {
            for (int y = ROOM_MIN_Y; y <= ROOM_MIN_Y + 3; y++) {
                pos.method_10103(x, y, z);
                chunk.method_12010(pos, BackroomsBlocks.LEVEL_ONE_CRACKED_CONCRETE.method_9564(), UPDATE_FLAGS);
            }
        }

        // Ten single columns reaching ROOM_MAX_Y - 1: at |dx| = 18 for dz 17, 7, -5 and -17, plus
        // at |dx| = 8 for dz -17.
        if ((Math.abs(dx) == MEG_BASE_RADIUS - 5 && (dz == MEG_BASE_RADIUS - 6 || dz == MEG_BASE_RADIUS - 16 || dz == MEG_BASE_RADIUS - 28 || dz == MEG_BASE_RADIUS - 40))
                || (Math.abs(dx) == MEG_BASE_RADIUS - 15 && dz == -MEG_BASE_RADIUS + 6)) {
            for (int y = ROOM_MIN_Y; y <= ROOM_MAX_Y - 1; y++) {
                pos.method_10103(x, y, z);
                chunk.method_12010(pos, class_2246.field_10085.method_9564(), UPDATE_FLAGS);
            }
        }

        // One-block-high desk row at dz 15 from dx 3 to 12. ensureMegStaff puts the staff at dx 8,
        // dz 14, one row nearer the centre.
        boolean receptionDesk = dz == MEG_BASE_RADIUS - 8 && dx >= 3 && dx <= MEG_BASE_RADIUS - 11;
        if (receptionDesk) {
            pos.method_10103(x, ROOM_MIN_Y, z);
            chunk.method_12010(pos, class_2246.field_10136.method_9564(), UPDATE_FLAGS);
        }

        // This is an else-if chain, so each column gets at most one of these. There are four
        // barrels at dz -15, two at dz -4 with a second salt, and four single blocks at dx ±7 on
        // dz -12 and -15, all behind the security divider.
        if ((dx == -MEG_BASE_RADIUS + 5 || dx == -MEG_BASE_RADIUS + 8 || dx == MEG_BASE_RADIUS - 8 || dx == MEG_BASE_RADIUS - 5)
                && dz == -MEG_BASE_RADIUS + 8) {
            placeMegLootBarrel(chunk, pos, x, z, 0x4D454742L);
        } else if ((dx == -MEG_BASE_RADIUS + 5 || dx == MEG_BASE_RADIUS - 5) && dz == -MEG_BASE_RADIUS + 19) {
            placeMegLootBarrel(chunk, pos, x, z, 0x4D45474CL);
        } else if (dx == -7 && dz == -MEG_BASE_RADIUS + 11) {
            pos.method_10103(x, ROOM_MIN_Y, z);
            chunk.method_12010(pos, class_2246.field_9980.method_9564(), UPDATE_FLAGS);
        } else if (dx == 7 && dz == -MEG_BASE_RADIUS + 11) {
            pos.method_10103(x, ROOM_MIN_Y, z);
            chunk.method_12010(pos, class_2246.field_16329.method_9564(), UPDATE_FLAGS);
        } else if (dx == -7 && dz == -MEG_BASE_RADIUS + 8) {
            pos.method_10103(x, ROOM_MIN_Y, z);
            chunk.method_12010(pos, class_2246.field_10181.method_9564(), UPDATE_FLAGS);
        } else if (dx == 7 && dz == -MEG_BASE_RADIUS + 8) {
            pos.method_10103(x, ROOM_MIN_Y, z);
            chunk.method_12010(pos, class_2246.field_16333.method_9564(), UPDATE_FLAGS);
        }
    }

    /**
     * Writes two stacked states at ROOM_MIN_Y and the block above. They are identical except
     * field_10946, which is class_2756.field_12607 below and field_12609 above. Callers run this
     * after every wall write on the column.
     */
    private static void placeDoor(class_2818 chunk, class_2338.class_2339 pos, int x, int z, MegSecurityDoorBlock door, class_2350 facing) {
        class_2680 lower = door.method_9564()
                .method_11657(MegSecurityDoorBlock.field_10938, facing)
                .method_11657(MegSecurityDoorBlock.field_10946, class_2756.field_12607)
                .method_11657(MegSecurityDoorBlock.field_10941, class_2750.field_12588)
                .method_11657(MegSecurityDoorBlock.field_10945, false)
                .method_11657(MegSecurityDoorBlock.field_10940, false);
        pos.method_10103(x, ROOM_MIN_Y, z);
        chunk.method_12010(pos, lower, UPDATE_FLAGS);
        pos.method_10103(x, ROOM_MIN_Y + 1, z);
        chunk.method_12010(pos, lower.method_11657(MegSecurityDoorBlock.field_10946, class_2756.field_12609), UPDATE_FLAGS);
    }

    /**
     * Runs for every drained chunk but acts only on the chunk one cell past a base centre on both
     * axes. Example: chunk (9, 9) gives cell (8, 8), centre (136, 136) and staff position (144, 3,
     * 150).
     */
    private static void ensureMegStaff(class_3218 level, class_1923 chunkPos) {
        // The staff stands in the chunk diagonal to the base centre: look for it once that chunk has loaded.
        int cellX = chunkPos.field_9181 - 1;
        int cellZ = chunkPos.field_9180 - 1;
        if (!isMegBaseCell(cellX, cellZ)) {
            return;
        }

        int centerX = cellX * CELL_SIZE + CELL_SIZE / 2;
        int centerZ = cellZ * CELL_SIZE + CELL_SIZE / 2;
        // Stands behind the reception desk.
        class_2338 staffPos = new class_2338(centerX + 8, ROOM_MIN_Y, centerZ + 14);
        // The box covers the whole base footprint, from one block below the room to two above
        // ROOM_MAX_Y. The +1 on the max edges includes the full edge column at +23.
        class_238 searchBox = new class_238(
                centerX - MEG_BASE_RADIUS,
                ROOM_MIN_Y - 1.0D,
                centerZ - MEG_BASE_RADIUS,
                centerX + MEG_BASE_RADIUS + 1,
                ROOM_MAX_Y + 2.0D,
                centerZ + MEG_BASE_RADIUS + 1
        );

        // Every class_1646 in the box accepted by MegMembership::isStaff gets method_31472 before
        // the MegStaffEntity lookup.
        for (class_1646 legacyStaff : level.method_8390(class_1646.class, searchBox, MegMembership::isStaff)) {
            legacyStaff.method_31472();
        }

        // The first match is reused and every further match gets method_31472, leaving at most one
        // staff per base. When none exists a new one is made, and a null from method_5883 aborts
        // without adding anything.
        List<MegStaffEntity> existingStaff = level.method_8390(MegStaffEntity.class, searchBox, MegMembership::isStaff);
        boolean newStaff = existingStaff.isEmpty();
        MegStaffEntity staff;
        if (newStaff) {
            staff = BackroomsEntities.MEG_STAFF.method_5883(level, class_3730.field_16474);
            if (staff == null) {
                return;
            }
        } else {
            staff = existingStaff.get(0);
            for (int index = 1; index < existingStaff.size(); index++) {
                existingStaff.get(index).method_31472();
            }
        }

        // The tag, name and flags are reapplied on every pass, for a new or reused staff. The
        // entity is moved to the centre of staffPos's block, +0.5 on x and z.
        staff.method_5780(MegMembership.STAFF_TAG);
        staff.method_5665(class_2561.method_43471("entity.backrooms.meg_staff"));
        staff.method_5880(true);
        staff.method_5977(true);
        staff.method_5684(true);
        staff.method_5971();
        staff.method_5814(staffPos.method_10263() + 0.5D, staffPos.method_10264(), staffPos.method_10260() + 0.5D);
        // Only a newly created entity is added, since a reused one came from the level query.
        if (newStaff) {
            level.method_8649(staff);
        }
    }

    /**
     * Both indices must be 8 mod 12. For example (8, 8), (20, -4) and (-4, 8) qualify; (8, 9) does
     * not.
     */
    public static boolean isMegBaseCell(int cellX, int cellZ) {
        return Math.floorMod(cellX, MEG_BASE_SPACING_CELLS) == MEG_BASE_CENTER_REMAINDER
                && Math.floorMod(cellZ, MEG_BASE_SPACING_CELLS) == MEG_BASE_CENTER_REMAINDER;
    }

    /**
     * Uses the same centre math as decorateMegBase, and y is ignored, so any height within a
     * base's square counts. Example: z = 159 gives dz 23 (inside), while z = 160 gives 24
     * (outside).
     */
    public static boolean isInsideMegBase(class_2338 pos) {
        int centerCellX = nearestMegBaseCell(Math.floorDiv(pos.method_10263(), CELL_SIZE));
        int centerCellZ = nearestMegBaseCell(Math.floorDiv(pos.method_10260(), CELL_SIZE));
        int centerX = centerCellX * CELL_SIZE + CELL_SIZE / 2;
        int centerZ = centerCellZ * CELL_SIZE + CELL_SIZE / 2;
        return Math.abs(pos.method_10263() - centerX) <= MEG_BASE_RADIUS
                && Math.abs(pos.method_10260() - centerZ) <= MEG_BASE_RADIUS;
    }

    /**
     * True for the 3x3 cells around a base centre. With centre 136 and radius 23 the footprint
     * spans 113 to 159, entirely within cells 7 to 9.
     */
    private static boolean isMegBaseFootprintChunk(int cellX, int cellZ) {
        return Math.abs(cellX - nearestMegBaseCell(cellX)) <= 1
                && Math.abs(cellZ - nearestMegBaseCell(cellZ)) <= 1;
    }

    // Returns the MEG base center cell closest to the given cell along one axis.
    private static int nearestMegBaseCell(int cell) {
        // delta is the offset from the nearest lower centre, 0 to 11, and offsets above 6 snap to
        // the next centre up. Cell 14: delta 6, returns 8. Cell 15: delta 7 becomes -5, returns
        // 20. Cell 0: delta 4, returns -4. A tie at 6 goes to the lower centre.
        int delta = Math.floorMod(cell - MEG_BASE_CENTER_REMAINDER, MEG_BASE_SPACING_CELLS);
        if (delta > MEG_BASE_SPACING_CELLS / 2) {
            delta -= MEG_BASE_SPACING_CELLS;
        }
        return cell - delta;
    }

    /**
     * Damp concrete is chosen per 4x4 patch, so it appears in squares of sixteen columns, roughly
     * one patch in nine. Otherwise roughly one column in 31 cracks, and every other column returns
     * without writing, keeping the floor already there.
     */
    private static void decorateFloor(class_2818 chunk, class_2338.class_2339 pos, int x, int z) {
        int patchX = Math.floorDiv(x, 4);
        int patchZ = Math.floorDiv(z, 4);
        long patch = mix(patchX, patchZ, 3567296305L);
        class_2680 floor;
        if (Math.floorMod(patch, 9L) == 0L) {
            floor = BackroomsBlocks.LEVEL_ONE_DAMP_CONCRETE.method_9564();
        } else if (Math.floorMod(mix(x, z, 1425120039L), 31L) == 0L) {
            floor = BackroomsBlocks.LEVEL_ONE_CRACKED_CONCRETE.method_9564();
        } else {
            return;
        }

        pos.method_10103(x, FLOOR_Y, z);
        chunk.method_12010(pos, floor, UPDATE_FLAGS);
    }

    /**
     * Lights sit on a grid of one per 8x8 area at offsets 4,4, and the hash skips roughly one in
     * eleven; LIT is not set here. Pipes at ROOM_MAX_Y run along z ≡ 7 mod 32 with a gap every
     * fourth x, and along x ≡ 19 mod 48 with a gap every fifth z.
     */
    private static void decorateLightingAndPipes(class_2818 chunk, class_2338.class_2339 pos, int x, int z) {
        if (Math.floorMod(x, 8) == 4 && Math.floorMod(z, 8) == 4 && Math.floorMod(mix(x, z, 1909019567L), 11L) != 0L) {
            pos.method_10103(x, CEILING_Y, z);
            chunk.method_12010(pos, BackroomsBlocks.FLUORESCENT_LIGHT.method_9564(), UPDATE_FLAGS);
        }

        boolean eastWestPipe = Math.floorMod(z, 32) == 7 && Math.floorMod(x, 4) != 0;
        boolean northSouthPipe = Math.floorMod(x, 48) == 19 && Math.floorMod(z, 5) != 0;
        if (eastWestPipe || northSouthPipe) {
            pos.method_10103(x, ROOM_MAX_Y, z);
            chunk.method_12010(pos, class_2246.field_23871.method_9564(), UPDATE_FLAGS);
        }
    }

    /**
     * A 2x2 pillar at each cell's low corner (offsets 0 and 1 on both axes) fills the room height.
     * y + z is hashed so cracked blocks, roughly one in seven, vary up the column.
     */
    private static void decoratePillar(class_2818 chunk, class_2338.class_2339 pos, int x, int z) {
        int withinX = Math.floorMod(x, CELL_SIZE);
        int withinZ = Math.floorMod(z, CELL_SIZE);
        if (withinX > 1 || withinZ > 1) {
            return;
        }

        for (int y = ROOM_MIN_Y; y <= ROOM_MAX_Y; y++) {
            pos.method_10103(x, y, z);
            class_2680 pillar = Math.floorMod(mix(x, y + z, 420148093L), 7L) == 0L
                    ? BackroomsBlocks.LEVEL_ONE_CRACKED_CONCRETE.method_9564()
                    : BackroomsBlocks.LEVEL_ONE_CONCRETE.method_9564();
            chunk.method_12010(pos, pillar, UPDATE_FLAGS);
        }
    }

    private static void decorateServiceCorridor(class_2818 chunk, class_2338.class_2339 pos, int x, int z) {
        int cellX = Math.floorDiv(x, CELL_SIZE);
        int cellZ = Math.floorDiv(z, CELL_SIZE);
        // Cells whose hash mod 17 is 1 or 2 get a corridor, and only 2 adds side openings.
        long selector = Math.floorMod(mix(cellX, cellZ, 2736610935L), 17L);
        if (selector != 1L && selector != 2L) {
            return;
        }

        int centerX = cellX * CELL_SIZE + CELL_SIZE / 2;
        int centerZ = cellZ * CELL_SIZE + CELL_SIZE / 2;
        int dx = x - centerX;
        int dz = z - centerZ;
        // Orientation alternates like a checkerboard: cells whose indices have equal parity run
        // along x, the others along z.
        boolean alongX = ((cellX ^ cellZ) & 1) == 0;
        int along = alongX ? dx : dz;
        int across = alongX ? dz : dx;
        // Leaves two parallel walls at across = ±3, 13 blocks long (along -6 to 6), with a
        // five-wide passage between them.
        if (Math.abs(along) > 6 || Math.abs(across) != 3) {
            return;
        }

        // On selector 2 the along -2 and -1 columns skip the lowest three rows on both walls,
        // giving two-wide, three-high openings. Those positions keep whatever they held.
        boolean sideDoor = (along == -2 || along == -1) && selector == 2L;
        for (int y = ROOM_MIN_Y; y <= ROOM_MAX_Y; y++) {
            if (sideDoor && y <= ROOM_MIN_Y + 2) {
                continue;
            }
            pos.method_10103(x, y, z);
            chunk.method_12010(pos, BackroomsBlocks.LEVEL_ONE_CRACKED_CONCRETE.method_9564(), UPDATE_FLAGS);
        }
    }

    private static void decorateJanitorRoom(class_2818 chunk, class_2338.class_2339 pos, int x, int z) {
        int cellX = Math.floorDiv(x, CELL_SIZE);
        int cellZ = Math.floorDiv(z, CELL_SIZE);
        // Roughly one cell in 37 holds a room.
        if (Math.floorMod(mix(cellX, cellZ, 1797275409L), 37L) != 0L) {
            return;
        }

        int centerX = cellX * CELL_SIZE + CELL_SIZE / 2;
        int centerZ = cellZ * CELL_SIZE + CELL_SIZE / 2;
        int dx = x - centerX;
        int dz = z - centerZ;
        // An 11x11 square at the cell centre. The walls are four blocks high, the entrance is a
        // three-wide gap at dz 5, and the lowered ceiling at CEILING_Y - 2 covers every column of
        // the square, walls included.
        if (Math.abs(dx) > 5 || Math.abs(dz) > 5) {
            return;
        }

        boolean entrance = dz == 5 && Math.abs(dx) <= 1;
        boolean wall = Math.abs(dx) == 5 || Math.abs(dz) == 5;
        if (wall && !entrance) {
            for (int y = ROOM_MIN_Y; y <= ROOM_MIN_Y + 3; y++) {
                pos.method_10103(x, y, z);
                chunk.method_12010(pos, BackroomsBlocks.LEVEL_ONE_CRACKED_CONCRETE.method_9564(), UPDATE_FLAGS);
            }
        }

        pos.method_10103(x, CEILING_Y - 2, z);
        chunk.method_12010(pos, BackroomsBlocks.LEVEL_ONE_CEILING_CONCRETE.method_9564(), UPDATE_FLAGS);

        // Two fixed blocks sit near the entrance and two barrels at the back corners. Both barrels
        // share a salt but differ in x, so mix gives them different values.
        if (dx == 3 && dz == 2) {
            pos.method_10103(x, ROOM_MIN_Y, z);
            chunk.method_12010(pos, class_2246.field_10593.method_9564(), UPDATE_FLAGS);
        } else if (dx == -3 && dz == 2) {
            pos.method_10103(x, ROOM_MIN_Y, z);
            chunk.method_12010(pos, class_2246.field_10576.method_9564(), UPDATE_FLAGS);
        } else if ((dx == -3 || dx == 3) && dz == -3) {
            placeLootBarrel(chunk, pos, x, z, 1369537039L);
        }
    }

    private static void decoratePillarLoot(class_2818 chunk, class_2338.class_2339 pos, int x, int z) {
        int cellX = Math.floorDiv(x, CELL_SIZE);
        int cellZ = Math.floorDiv(z, CELL_SIZE);
        // Cells whose hash mod 9 is 0 get a barrel at offset (2, 2), just past the pillar. Since
        // 27 is a multiple of 9, the mod 27 test picks a third of those cells for a second barrel
        // at (3, 2).
        long lootHash = mix(cellX, cellZ, 836941981L);
        if (Math.floorMod(lootHash, 9L) != 0L) {
            return;
        }

        int withinX = Math.floorMod(x, CELL_SIZE);
        int withinZ = Math.floorMod(z, CELL_SIZE);
        boolean firstBarrel = withinX == 2 && withinZ == 2;
        boolean secondBarrel = Math.floorMod(lootHash, 27L) == 0L && withinX == 3 && withinZ == 2;

        if (firstBarrel || secondBarrel) {
            placeLootBarrel(chunk, pos, x, z, 2053966883L);
        }
    }

    /**
     * These wrappers only choose the loot key; the salt changes only the value mix derives for the
     * barrel.
     */
    private static void placeLootBarrel(class_2818 chunk, class_2338.class_2339 mutablePos, int x, int z, long salt) {
        placeLootBarrel(chunk, mutablePos, x, z, salt, LEVEL_ONE_LOOT);
    }

    private static void placeMegLootBarrel(class_2818 chunk, class_2338.class_2339 mutablePos, int x, int z, long salt) {
        placeLootBarrel(chunk, mutablePos, x, z, salt, MEG_BASE_LOOT);
    }

    /**
     * The state is written through mutablePos, then a class_3719 is built for the same barrelPos
     * and given lootTable and mix(x, z, salt) before chunk.method_12007. The same position and
     * salt always yield the same value.
     */
    private static void placeLootBarrel(class_2818 chunk, class_2338.class_2339 mutablePos, int x, int z, long salt, class_5321<class_52> lootTable) {
        class_2338 barrelPos = new class_2338(x, ROOM_MIN_Y, z);
        class_2680 barrelState = class_2246.field_16328.method_9564();
        mutablePos.method_10101(barrelPos);
        chunk.method_12010(mutablePos, barrelState, UPDATE_FLAGS);

        class_3719 barrel = new class_3719(barrelPos, barrelState);
        barrel.method_11285(lootTable);
        barrel.method_54866(mix(x, z, salt));
        barrel.method_5431();
        chunk.method_12007(barrel);
    }

    // Deterministic 64-bit hash of a position and salt (SplitMix64-style finalizer).
    private static long mix(long x, long z, long salt) {
        // Coordinates are widened to long and multiplications wrap on overflow, so negative
        // coordinates hash without error. Results can be negative, which is why callers reduce
        // them with floorMod.
        long value = x * 0x9E3779B97F4A7C15L ^ z * 0xC2B2AE3D27D4EB4FL ^ salt;
        value ^= value >>> 30;
        value *= 0xBF58476D1CE4E5B9L;
        value ^= value >>> 27;
        value *= 0x94D049BB133111EBL;
        return value ^ (value >>> 31);
    }
}
