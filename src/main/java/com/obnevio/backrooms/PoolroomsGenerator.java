/*
 * Decorates chunks of the Poolrooms dimension as they load, adding tile floors, ceiling blocks,
 * cell walls with doorways and occasional per-cell structures within a fixed vertical band. Every
 * block choice comes only from absolute world x and z through the salted hash mix, so columns on
 * both sides of a chunk border agree, and a structure cut by the border is completed when the
 * neighbouring chunk loads. decorateIfNeeded walks the 16×16 columns of one chunk and runs four
 * column decorators in a fixed order, so later ones overwrite earlier ones where they overlap. The
 * world is divided into 18-block cells; a cell is either a spiral cell or may get one of three
 * other structures, never both. isDeepPoolInterior repeats that selection for callers outside the
 * generator.
 */
package com.obnevio.backrooms;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerChunkEvents;
import net.minecraft.class_1923;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2482;
import net.minecraft.class_2680;
import net.minecraft.class_2771;
import net.minecraft.class_2818;
import net.minecraft.class_3218;

public final class PoolroomsGenerator {
    /**
     * A column's cell is floorDiv(coord, 18) and its offset within the cell is floorMod(coord,
     * 18), so x = -1 lies in cell -1 at offset 17.
     */
    public static final int CELL_SIZE = 18;
    /**
     * Fixed heights: floor tiles are at y 2, the room interior spans y 3 to 14, and the ceiling
     * row is y 15. Y 8 is the level of door lintels, lounge floors and arch tops.
     */
    public static final int FLOOR_Y = 2;
    public static final int WATER_Y = 3;
    public static final int ROOM_MIN_Y = 3;
    public static final int ROOM_MAX_Y = 14;
    public static final int CEILING_Y = 15;
    public static final int MEZZANINE_Y = 8;

    private static final int UPDATE_FLAGS = 2 | 16;
    /**
     * Twelve ring positions at Chebyshev distance 2 from a spiral's centre, in order around it. An
     * entry's index is its step number, which decorateSpiral turns into a height.
     */
    private static final int[][] SPIRAL_OFFSETS = {
        {0, -2}, {1, -2}, {2, -1}, {2, 0}, {2, 1}, {1, 2},
        {0, 2}, {-1, 2}, {-2, 1}, {-2, 0}, {-2, -1}, {-1, -2}
    };

    private PoolroomsGenerator() {
    }

    public static void initialize() {
        // Every chunk load in every world reaches onChunkLoad, which filters to the Poolrooms
        // dimension.
        ServerChunkEvents.CHUNK_LOAD.register(PoolroomsGenerator::onChunkLoad);
    }

    private static void onChunkLoad(class_3218 world, class_2818 chunk) {
        if (world.method_27983().equals(BackroomsMod.POOLROOMS)) {
            decorateIfNeeded(chunk);
        }
    }

    /**
     * Repeated calls on an already decorated chunk are cheap, because the marker check returns
     * before any block is written.
     */
    public static void decorateIfNeeded(class_2818 chunk) {
        class_1923 chunkPos = chunk.method_12004();
        int startX = chunkPos.method_8326();
        int startZ = chunkPos.method_8328();
        // A marker block below the floor records that this chunk was already decorated.
        class_2338 marker = new class_2338(startX, FLOOR_Y - 1, startZ);
        if (chunk.method_8320(marker).method_27852(BackroomsBlocks.GENERATED_MARKER)) {
            return;
        }

        class_2338.class_2339 pos = new class_2338.class_2339();
        for (int localX = 0; localX < 16; localX++) {
            int x = startX + localX;
            for (int localZ = 0; localZ < 16; localZ++) {
                int z = startZ + localZ;
                // Order matters where decorators overlap: for example, an arch gallery's green
                // strip or a sunken pool's water replaces a floor tile chosen by the first call.
                decorateFloorAndCeiling(chunk, pos, x, z);
                decoratePartition(chunk, pos, x, z);
                decorateSpiral(chunk, pos, x, z);
                decorateAdditionalStructure(chunk, pos, x, z);
            }
        }
        // The marker is written last, after every column is done, so no decorator writing at y 1,
        // such as the sunken pool lining, can overwrite it.
        chunk.method_12010(marker, BackroomsBlocks.GENERATED_MARKER.method_9564(), UPDATE_FLAGS);
    }

    private static void decorateFloorAndCeiling(class_2818 chunk, class_2338.class_2339 pos, int x, int z) {
        // Floor tiles are tested modulo 29 before modulo 17, so a hash divisible by both (a
        // multiple of 493) gets the green tile. Roughly 1 column in 29 is green and about 1 in 17
        // of the rest is dark.
        long floorHash = mix(x, z, 0x36a5d7e9L);
        if (Math.floorMod(floorHash, 29L) == 0L) {
            pos.method_10103(x, FLOOR_Y, z);
            chunk.method_12010(pos, BackroomsBlocks.GREEN_TILE.block().method_9564(), UPDATE_FLAGS);
        } else if (Math.floorMod(floorHash, 17L) == 0L) {
            pos.method_10103(x, FLOOR_Y, z);
            chunk.method_12010(pos, BackroomsBlocks.DARK_TILE.block().method_9564(), UPDATE_FLAGS);
        }

        // Ceiling blocks sit on an 8-block grid at offset 4, for example x = 4, 12 or -4, since
        // floorMod(-4, 8) = 4. The hash drops about one in seven of them.
        if (Math.floorMod(x, 8) == 4 && Math.floorMod(z, 8) == 4
            && Math.floorMod(mix(x, z, 0x1234abcdL), 7L) != 0L) {
            pos.method_10103(x, CEILING_Y, z);
            chunk.method_12010(pos, class_2246.field_10174.method_9564(), UPDATE_FLAGS);
        }
    }

    private static void decoratePartition(class_2818 chunk, class_2338.class_2339 pos, int x, int z) {
        // A column is on a wall when its x or z offset in the cell is 0, so walls run along x = 0,
        // 18, 36 and so on, and the matching z lines. Where both offsets are 0, a full-height
        // pillar is placed.
        int withinX = Math.floorMod(x, CELL_SIZE);
        int withinZ = Math.floorMod(z, CELL_SIZE);
        boolean xBoundary = withinX == 0;
        boolean zBoundary = withinZ == 0;
        if (!xBoundary && !zBoundary) {
            return;
        }

        if (xBoundary && zBoundary) {
            for (int y = ROOM_MIN_Y; y <= ROOM_MAX_Y; y++) {
                pos.method_10103(x, y, z);
                chunk.method_12010(pos, BackroomsBlocks.TILE2.block().method_9564(), UPDATE_FLAGS);
            }
            return;
        }

        // A wall segment is identified by its boundary line and the cell it runs beside, so all 17
        // non-corner columns of one segment share the same skip, door and colour decisions.
        int boundary = xBoundary ? Math.floorDiv(x, CELL_SIZE) : Math.floorDiv(z, CELL_SIZE);
        int run = xBoundary ? Math.floorDiv(z, CELL_SIZE) : Math.floorDiv(x, CELL_SIZE);
        // About one segment in five is left out entirely. The salt differs by orientation, so an
        // x-line and a z-line with the same indices decide independently.
        if (Math.floorMod(mix(boundary, run, xBoundary ? 0x517cc1b7L : 0x9e3779b9L), 5L) == 0L) {
            return;
        }

        int along = xBoundary ? withinZ : withinX;
        // The door starts at 5 to 9 and spans four columns, so it lies between offsets 5 and 12.
        // For example, x = 36, z = 45 gives along = 9, which is inside the opening when the door
        // is 6 to 9.
        int door = 5 + (int) Math.floorMod(mix(boundary, run, 0xc2b2ae35L), 5L);
        boolean opening = along >= door && along <= door + 3;
        // Two segments in three are pale and use TILE1. The others use TILE2 with a DARK_TILE
        // block on row y 3.
        boolean pale = Math.floorMod(mix(boundary, run, 0x27d4eb2fL), 3L) != 0L;
        class_2680 wall = (pale ? BackroomsBlocks.TILE1 : BackroomsBlocks.TILE2).block().method_9564();
        for (int y = ROOM_MIN_Y; y <= ROOM_MAX_Y; y++) {
            // Inside the opening, rows 3 to 7 are left as they are, row 8 gets a top slab as the
            // lintel, and the wall continues above it.
            if (opening && y < MEZZANINE_Y) {
                continue;
            }

            pos.method_10103(x, y, z);
            if (opening && y == MEZZANINE_Y) {
                class_2680 slab = (pale ? BackroomsBlocks.TILE1 : BackroomsBlocks.TILE2).slab()
                    .method_9564()
                    .method_11657(class_2482.field_11501, class_2771.field_12679);
                chunk.method_12010(pos, slab, UPDATE_FLAGS);
            } else if (y == ROOM_MIN_Y && !pale) {
                chunk.method_12010(pos, BackroomsBlocks.DARK_TILE.block().method_9564(), UPDATE_FLAGS);
            } else {
                chunk.method_12010(pos, wall, UPDATE_FLAGS);
            }
        }
    }

    /**
     * The centre is offset 9 of the cell, so dx and dz run from -9 to 8. The 2×2 column at dx, dz
     * in {0, 1} is the pillar the stairs wind around.
     */
    private static void decorateSpiral(class_2818 chunk, class_2338.class_2339 pos, int x, int z) {
        int cellX = Math.floorDiv(x, CELL_SIZE);
        int cellZ = Math.floorDiv(z, CELL_SIZE);
        if (!isSpiralCell(cellX, cellZ)) {
            return;
        }

        int centerX = cellX * CELL_SIZE + 9;
        int centerZ = cellZ * CELL_SIZE + 9;
        int dx = x - centerX;
        int dz = z - centerZ;
        if ((dx == 0 || dx == 1) && (dz == 0 || dz == 1)) {
            for (int y = ROOM_MIN_Y; y <= ROOM_MAX_Y; y++) {
                pos.method_10103(x, y, z);
                chunk.method_12010(pos, BackroomsBlocks.TILE2.block().method_9564(), UPDATE_FLAGS);
            }
            return;
        }

        // The lounge is a 9×6 platform at y 8 on the negative-z side of the centre (dz -8 to -3),
        // clear of the stair ring, which reaches only dz -2.
        boolean loungeFloor = dx >= -4 && dx <= 4 && dz >= -8 && dz <= -3;
        if (loungeFloor) {
            pos.method_10103(x, MEZZANINE_Y, z);
            chunk.method_12010(pos, BackroomsBlocks.TILE1.block().method_9564(), UPDATE_FLAGS);
            // Four corner posts hold the platform up from y 3 to 7.
            boolean support = Math.abs(dx) == 4 && (dz == -8 || dz == -3);
            if (support) {
                for (int y = ROOM_MIN_Y; y < MEZZANINE_Y; y++) {
                    pos.method_10103(x, y, z);
                    chunk.method_12010(pos, BackroomsBlocks.TILE2.block().method_9564(), UPDATE_FLAGS);
                }
            }
            // The railing runs round the lounge edge at y 9, except for a three-wide gap at dz -3
            // next to the top stair at (-1, -2). Two inner spots form a fixed slab pattern.
            boolean southEntrance = dz == -3 && Math.abs(dx) <= 1;
            boolean railing = (Math.abs(dx) == 4 || dz == -8 || dz == -3) && !southEntrance;
            if (railing) {
                pos.method_10103(x, MEZZANINE_Y + 1, z);
                chunk.method_12010(pos, BackroomsBlocks.TILE2.wall().method_9564(), UPDATE_FLAGS);
            } else if ((dz == -6 && (dx == -2 || dx == 2)) || (dz == -7 && dx >= -1 && dx <= 1)) {
                pos.method_10103(x, MEZZANINE_Y + 1, z);
                chunk.method_12010(pos, BackroomsBlocks.TILE2.slab().method_9564(), UPDATE_FLAGS);
            }
        }
        // Each pair of offsets rises by one block, alternating bottom and top slabs.
        for (int step = 0; step < SPIRAL_OFFSETS.length; step++) {
            if (dx == SPIRAL_OFFSETS[step][0] && dz == SPIRAL_OFFSETS[step][1]) {
                // Step 0 at (0, -2) becomes a bottom slab at y 3, and step 11 at (-1, -2) becomes
                // a top slab at y 8, level with the lounge floor. The return stops after the one
                // matching offset.
                int y = WATER_Y + step / 2;
                pos.method_10103(x, y, z);
                class_2680 slab = BackroomsBlocks.TILE1.slab()
                    .method_9564()
                    .method_11657(class_2482.field_11501, step % 2 == 0 ? class_2771.field_12681 : class_2771.field_12679);
                chunk.method_12010(pos, slab, UPDATE_FLAGS);
                return;
            }
        }
    }

    private static boolean isSpiralCell(int cellX, int cellZ) {
        // About one cell in 19 is a spiral cell. decorateSpiral, decorateAdditionalStructure and
        // isDeepPoolInterior all consult this, which keeps spirals and other structures apart.
        return Math.floorMod(mix(cellX, cellZ, 0xa24baed4L), 19L) == 0L;
    }

    private static void decorateAdditionalStructure(class_2818 chunk, class_2338.class_2339 pos, int x, int z) {
        int cellX = Math.floorDiv(x, CELL_SIZE);
        int cellZ = Math.floorDiv(z, CELL_SIZE);
        if (isSpiralCell(cellX, cellZ)) {
            return;
        }

        // The selector ranges from 0 to 52: values 0 and 1 give a raised pavilion, 2 and 3 an arch
        // gallery, and 4 a sunken pool. That makes about 5 in 53 non-spiral cells get a structure.
        int selector = (int) Math.floorMod(mix(cellX, cellZ, 0x6c8e9cf5L), 53L);
        int centerX = cellX * CELL_SIZE + 9;
        int centerZ = cellZ * CELL_SIZE + 9;
        int dx = x - centerX;
        int dz = z - centerZ;

        if (selector <= 1) {
            decorateRaisedPavilion(chunk, pos, x, z, dx, dz);
        } else if (selector <= 3) {
            // Java reads cellX + cellZ & 1 as (cellX + cellZ) & 1, so the gallery runs along x in
            // cells with an even index sum. This also holds for negative sums, such as -3, which
            // is odd.
            decorateArchGallery(chunk, pos, x, z, dx, dz, (cellX + cellZ & 1) == 0);
        } else if (selector == 4) {
            decorateSunkenPool(chunk, pos, x, z, dx, dz);
        }
    }

    /**
     * Repeats decorateAdditionalStructure's selection (same salt, modulus 53 and value 4), so the
     * two must change together. Returns true for the 7×7 columns within Chebyshev distance 3 of
     * the centre, the same interior decorateSunkenPool rebuilds at the floor row.
     */
    public static boolean isDeepPoolInterior(int x, int z) {
        int cellX = Math.floorDiv(x, CELL_SIZE);
        int cellZ = Math.floorDiv(z, CELL_SIZE);
        if (isSpiralCell(cellX, cellZ) || Math.floorMod(mix(cellX, cellZ, 0x6c8e9cf5L), 53L) != 4L) {
            return false;
        }
        int centerX = cellX * CELL_SIZE + 9;
        int centerZ = cellZ * CELL_SIZE + 9;
        return Math.max(Math.abs(x - centerX), Math.abs(z - centerZ)) <= 3;
    }

    /**
     * Builds a 9×9 platform at y 3 with top slabs on the outer ring, TILE2 pillars up to y 8 at
     * the corners, and a TILE1 ring at y 9 over the non-corner edge. Two five-long rows of green
     * slabs sit at y 4 on dz = ±2.
     */
    private static void decorateRaisedPavilion(class_2818 chunk, class_2338.class_2339 pos, int x, int z, int dx, int dz) {
        int absX = Math.abs(dx);
        int absZ = Math.abs(dz);
        if (absX > 4 || absZ > 4) {
            return;
        }

        pos.method_10103(x, WATER_Y, z);
        if (absX == 4 || absZ == 4) {
            chunk.method_12010(pos, BackroomsBlocks.TILE1.slab()
                .method_9564()
                .method_11657(class_2482.field_11501, class_2771.field_12679), UPDATE_FLAGS);
        } else {
            chunk.method_12010(pos, BackroomsBlocks.TILE1.block().method_9564(), UPDATE_FLAGS);
        }

        boolean corner = absX == 4 && absZ == 4;
        if (corner) {
            for (int y = WATER_Y + 1; y <= MEZZANINE_Y; y++) {
                pos.method_10103(x, y, z);
                chunk.method_12010(pos, BackroomsBlocks.TILE2.block().method_9564(), UPDATE_FLAGS);
            }
        }
        if ((absX == 4 || absZ == 4) && !corner) {
            pos.method_10103(x, MEZZANINE_Y + 1, z);
            chunk.method_12010(pos, BackroomsBlocks.TILE1.block().method_9564(), UPDATE_FLAGS);
        }
        if ((dz == -2 || dz == 2) && absX <= 2) {
            pos.method_10103(x, WATER_Y + 1, z);
            chunk.method_12010(pos, BackroomsBlocks.GREEN_TILE.slab().method_9564(), UPDATE_FLAGS);
        }
    }

    private static void decorateArchGallery(
        class_2818 chunk,
        class_2338.class_2339 pos,
        int x,
        int z,
        int dx,
        int dz,
        boolean alongX
    ) {
        // Swapping the axes through along and across lets one layout serve both orientations. The
        // gallery covers 13 columns along the axis and 7 across it.
        int along = alongX ? dx : dz;
        int across = alongX ? dz : dx;
        if (Math.abs(along) > 6 || Math.abs(across) > 3) {
            return;
        }

        // Arches stand at along ±2 and ±6, with posts from y 3 to 8 at across ±3 and a lintel at y
        // 9 across the full width of 7.
        boolean archLine = along == -6 || along == -2 || along == 2 || along == 6;
        if (archLine && Math.abs(across) == 3) {
            for (int y = ROOM_MIN_Y; y <= MEZZANINE_Y; y++) {
                pos.method_10103(x, y, z);
                chunk.method_12010(pos, BackroomsBlocks.TILE2.block().method_9564(), UPDATE_FLAGS);
            }
        }
        if (archLine) {
            pos.method_10103(x, MEZZANINE_Y + 1, z);
            chunk.method_12010(pos, BackroomsBlocks.TILE2.block().method_9564(), UPDATE_FLAGS);
        }
        // A three-wide green strip runs down the gallery's middle at the floor row.
        if (Math.abs(across) <= 1) {
            pos.method_10103(x, FLOOR_Y, z);
            chunk.method_12010(pos, BackroomsBlocks.GREEN_TILE.block().method_9564(), UPDATE_FLAGS);
        }
    }

    private static void decorateSunkenPool(class_2818 chunk, class_2338.class_2339 pos, int x, int z, int dx, int dz) {
        // The Chebyshev distance from the centre makes a 9×9 square. The outer ring (edge 4) is a
        // dark top-slab rim at y 3, and the 7×7 inside gets water at the floor row over a dark
        // tile at y 1.
        int edge = Math.max(Math.abs(dx), Math.abs(dz));
        if (edge > 4) {
            return;
        }
        if (edge == 4) {
            pos.method_10103(x, WATER_Y, z);
            chunk.method_12010(pos, BackroomsBlocks.DARK_TILE.slab()
                .method_9564()
                .method_11657(class_2482.field_11501, class_2771.field_12679), UPDATE_FLAGS);
            return;
        }

        pos.method_10103(x, FLOOR_Y, z);
        chunk.method_12010(pos, class_2246.field_10382.method_9564(), UPDATE_FLAGS);
        pos.method_10103(x, FLOOR_Y - 1, z);
        chunk.method_12010(pos, BackroomsBlocks.DARK_TILE.block().method_9564(), UPDATE_FLAGS);
        // On the dz = 3 row, three wide, a top slab replaces that water to form a step.
        if (dz == 3 && Math.abs(dx) <= 1) {
            pos.method_10103(x, FLOOR_Y, z);
            chunk.method_12010(pos, BackroomsBlocks.TILE1.slab()
                .method_9564()
                .method_11657(class_2482.field_11501, class_2771.field_12679), UPDATE_FLAGS);
        }
    }

    // Deterministic hash of a coordinate pair and a salt.
    private static long mix(long x, long z, long salt) {
        // The result can be negative, which is why every caller reduces it with Math.floorMod. The
        // xor-shift and multiply rounds make nearby coordinates and different salts give unrelated
        // values.
        long value = x * 0x9e3779b97f4a7c15L ^ z * 0xc2b2ae3d27d4eb4fL ^ salt;
        value ^= value >>> 30;
        value *= 0xbf58476d1ce4e5b9L;
        value ^= value >>> 27;
        value *= 0x94d049bb133111ebL;
        return value ^ (value >>> 31);
    }
}
