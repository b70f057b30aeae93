/*
 * Runs the library's whole pipeline on a small game held in memory. It parses the world size and
 * cell positions, puts a player on each in-bounds position, composes one partial state for the
 * players and another for an area of interest around the first position, merges the two, encodes
 * the result and prints summaries. The nested classes supply the game's side of the library's
 * generic types, including a generator that derives terrain from the seed. Both DAOs work from the
 * world and player list that main builds. A final merge with a state of another session is
 * expected to throw StateMergeException, which is caught and printed.
 */
import com.evdezo.mmog.dao.ChunkDAO;
import com.evdezo.mmog.dao.EntityDAO;
import com.evdezo.mmog.exception.StateMergeException;
import com.evdezo.mmog.model.Cell;
import com.evdezo.mmog.model.Chunk;
import com.evdezo.mmog.model.entity.TileEntity;
import com.evdezo.mmog.model.position.MatrixPosition2D;
import com.evdezo.mmog.model.session.WorldSession;
import com.evdezo.mmog.model.world.TileWorld;
import com.evdezo.mmog.model.world.TileWorldGenerator;
import com.evdezo.mmog.state.PartialTileState;
import com.evdezo.mmog.state.composer.PartialTileStateComposer;
import com.evdezo.mmog.state.encoder.EncodedPartialTileState;
import com.evdezo.mmog.state.encoder.PartialTileStateEncoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;

/**
 * The library's one short example, not part of the jar: small nested classes play a game's part
 * and main runs every job on the world size and cell positions given. After the build:
 * java -cp target/classes example/TileWorldExample.java WIDTH HEIGHT ROW,COL [ROW,COL ...]
 */
public class TileWorldExample {

    static final String USAGE = "usage: java -cp target/classes example/TileWorldExample.java WIDTH HEIGHT ROW,COL [ROW,COL ...]";
    /**
     * A fixed seed makes TerrainGenerator give the same terrain on every run.
     */
    static final long SEED = 42L;
    /**
     * These are radii in cells around each position. The player overloads of both DAOs use 2, and
     * the extra state around the first position uses 8.
     */
    static final int PLAYER_AREA_OF_INTEREST = 2, AREA_OF_INTEREST = 8;

    //THE GAME'S PART:
    //----------------------------------------------------------------------------------------------

    public static class TerrainCell extends Cell {
        /**
         * Always 0 to 3, as set by TerrainGenerator.
         */
        final int terrain;
        TerrainCell(int row, int col, int terrain) {
            super(row, col);
            this.terrain = terrain;
        }
    }

    public static class TerrainChunk extends Chunk<TerrainCell> {
        /**
         * Chunk generation refuses, with ChunkConstructorException, a chunk class that lacks a
         * public (String, int, int) constructor.
         */
        public TerrainChunk(String worldID, int chunkRow, int chunkCol) {
            super(worldID, chunkRow, chunkCol);
        }
    }

    static class ExampleWorld extends TileWorld {
        ExampleWorld(int width, int height) {
            super("example", SEED, width, height);
        }
    }

    static class TerrainGenerator extends TileWorldGenerator<TerrainChunk, TerrainCell> {
        TerrainGenerator(TileWorld tileWorld) {
            super(tileWorld, TerrainChunk.class);
        }
        @Override
        public TerrainCell generateCell(int cellRow, int cellCol) {
            // Objects.hash can be negative, and a plain % would then give -3 to -1. floorMod keeps
            // the value in 0 to 3. The same seed, row and column always give the same terrain.
            return new TerrainCell(cellRow, cellCol, Math.floorMod(Objects.hash(tileWorld.getSeed(), cellRow, cellCol), 4));
        }
    }

    static class Player extends TileEntity {
        Player(MatrixPosition2D position) {
            super(position);
        }
    }

    public static class ExampleState extends PartialTileState<TerrainChunk, WorldSession, Player> {
        /**
         * The composer creates the state reflectively. Without this public no-argument
         * constructor, compose throws StateCompositionException.
         */
        public ExampleState() {
        }
    }

    static class ExampleComposer extends PartialTileStateComposer<TerrainChunk, WorldSession, Player, ExampleState> {
        ExampleComposer() {
            super(ExampleState.class);
        }
    }

    public static class EncodedState extends EncodedPartialTileState<WorldSession> {
        /**
         * The encoder creates the encoded state reflectively and throws EncodingException if this
         * public no-argument constructor is missing.
         */
        public EncodedState() {
        }
    }

    static class ExampleEncoder extends PartialTileStateEncoder<TerrainCell, TerrainChunk, Player, WorldSession, ExampleState, EncodedState> {
        ExampleEncoder() {
            super(EncodedState.class);
        }
        @Override
        public String encodeEntity(Player player) {
            // Gives "row,col"; for example, a player at row 3, column 5 gives "3,5".
            return player.getPosition().getRow() + "," + player.getPosition().getCol();
        }
        @Override
        public String encodeCell(TerrainCell cell) {
            // Gives "row,col,terrain"; for example, "3,5,2".
            return cell.getRow() + "," + cell.getCol() + "," + cell.terrain;
        }
    }

    /**
     * Turns entities into their positions so that the player overloads of both DAOs can reuse the
     * position-based ones.
     */
    static List<MatrixPosition2D> positionsOf(List<? extends TileEntity> entities) {
        return entities.stream().map(TileEntity::getPosition).toList();
    }

    /** Generates each chunk the first time it is asked for, keeps it and records its ID in the world. */
    static class MemoryChunkDAO implements ChunkDAO<TerrainChunk, TerrainCell> {
        final TerrainGenerator generator;
        final HashMap<String, TerrainChunk> chunks = new HashMap<>();
        MemoryChunkDAO(TerrainGenerator generator) {
            this.generator = generator;
        }
        public HashSet<TerrainChunk> requestChunksForState(List<? extends TileEntity> playerEntities) {
            // Uses the player radius of 2.
            return requestChunksForState(PLAYER_AREA_OF_INTEREST, positionsOf(playerEntities));
        }
        public HashSet<TerrainChunk> requestChunksForState(int areaOfInterest, List<MatrixPosition2D> positions) {
            TileWorld world = generator.getTileWorld();
            HashSet<TerrainChunk> found = new HashSet<>();
            for (MatrixPosition2D position : positions) {
                // Covers every chunk row that touches rows row - aoi to row + aoi. floorDiv rounds
                // toward negative infinity. With SIZE 16 and aoi 2, row 1 spans floorDiv(-1, 16) =
                // -1 to floorDiv(3, 16) = 0, so two chunk rows. Integer division would give 0 to 0
                // and miss chunk row -1.
                for (int r = Math.floorDiv(position.getRow() - areaOfInterest, Chunk.SIZE); r <= Math.floorDiv(position.getRow() + areaOfInterest, Chunk.SIZE); r++) {
                    for (int c = Math.floorDiv(position.getCol() - areaOfInterest, Chunk.SIZE); c <= Math.floorDiv(position.getCol() + areaOfInterest, Chunk.SIZE); c++) {
                        // Skips any chunk with no cell inside the world, so no chunk is generated
                        // for it.
                        if (!world.chunkIsInBounds(r, c)) continue;
                        // For example, "example:0,-1". The same ID keys the cache and the world's
                        // record.
                        String chunkID = world.getId() + ":" + r + "," + c;
                        // The lambda below needs effectively final copies of the loop variables.
                        int chunkRow = r, chunkCol = c;
                        // The chunk is generated only on first request. Later requests, and
                        // overlapping positions in this call, get the same instance, so the
                        // HashSet holds each chunk once.
                        found.add(chunks.computeIfAbsent(chunkID, id -> generator.generateChunk(chunkRow, chunkCol)));
                        // Runs on every hit, including repeats. TileWorldTest shows that addChunk
                        // keeps each ID only once.
                        world.addChunk(chunkID);
                    }
                }
            }
            return found;
        }
    }

    static class MemoryEntityDAO implements EntityDAO<Player> {
        final List<Player> players;
        MemoryEntityDAO(List<Player> players) {
            this.players = players;
        }
        public HashSet<Player> getEntitiesInAOI(List<Player> playerEntities) {
            return getEntitiesInAOI(PLAYER_AREA_OF_INTEREST, positionsOf(playerEntities));
        }
        public HashSet<Player> getEntitiesInAOI(int areaOfInterest, List<MatrixPosition2D> positions) {
            HashSet<Player> found = new HashSet<>();
            for (Player player : players) {
                for (MatrixPosition2D position : positions) {
                    // The test is a square, inclusive at distance aoi. A player near several
                    // positions is still added once, and a player at a given position matches
                    // itself at distance 0.
                    if (Math.abs(player.getPosition().getRow() - position.getRow()) <= areaOfInterest && Math.abs(player.getPosition().getCol() - position.getCol()) <= areaOfInterest) found.add(player);
                }
            }
            return found;
        }
    }

    //RUN:
    //----------------------------------------------------------------------------------------------

    public static void main(String[] args) throws Exception {
        int width, height;
        List<MatrixPosition2D> positions = new ArrayList<>();
        try {
            // Two sizes and at least one position are required. This check also guarantees that
            // positions.get(0) below exists.
            if (args.length < 3) throw new IllegalArgumentException();
            width = Integer.parseInt(args[0]);
            height = Integer.parseInt(args[1]);
            for (int i = 2; i < args.length; i++) {
                // The limit of -1 keeps trailing empty parts. "3,4," then splits into three parts
                // and is refused, where the default split would accept it as "3,4".
                String[] rowAndCol = args[i].split(",", -1);
                if (rowAndCol.length != 2) throw new IllegalArgumentException();
                positions.add(new MatrixPosition2D(Integer.parseInt(rowAndCol[0]), Integer.parseInt(rowAndCol[1])));
            }
        } catch (IllegalArgumentException e) {
            System.out.println(USAGE);
            // Exit status 2 marks a usage error. The return satisfies definite assignment of width
            // and height.
            System.exit(2);
            return;
        }

        ExampleWorld world = new ExampleWorld(width, height);
        System.out.println("World " + world.getId() + ": " + width + " columns by " + height + " rows, seed " + world.getSeed());
        List<Player> players = new ArrayList<>();
        for (MatrixPosition2D position : positions) {
            // An out-of-bounds position gets no player but stays in positions. So the first
            // position can still be the centre of the area-of-interest state even when it is out
            // of bounds.
            boolean inBounds = world.cellIsInBounds(position);
            System.out.println("Cell " + position.getRow() + "," + position.getCol() + (inBounds ? " is in bounds: a player stands there" : " is out of bounds: no player"));
            if (inBounds) players.add(new Player(position));
        }

        MemoryChunkDAO chunkDAO = new MemoryChunkDAO(new TerrainGenerator(world));
        MemoryEntityDAO entityDAO = new MemoryEntityDAO(players);
        ExampleComposer composer = new ExampleComposer();
        WorldSession session = new WorldSession("session-1");
        // The player state uses each player's position with radius 2, through both DAOs.
        ExampleState state = composer.compose(chunkDAO, entityDAO, session, players);
        print("Players' state", state);
        MatrixPosition2D first = positions.get(0);
        ExampleState around = composer.compose(chunkDAO, entityDAO, session, AREA_OF_INTEREST, List.of(first));
        print("State within " + AREA_OF_INTEREST + " cells of " + first.getRow() + "," + first.getCol(), around);
        // Both states share one session, so PartialTileStateTest shows this adds the chunks and
        // entities of around to state.
        state.mergeWith(around);
        print("Merged state", state);

        EncodedState encoded = new ExampleEncoder().encode(state);
        System.out.println("Encoded merged state of " + encoded.getWorldSession().getId() + ": " + state.getChunks().size() + " chunks, " + encoded.getCells().size() + " cells, " + encoded.getEntities().size() + " entities");
        // The strings sort as text, so "10,0,1" comes before "2,0,3".
        System.out.println("First cells (row,col,terrain): " + String.join("  ", encoded.getCells().stream().sorted().limit(4).toList()));
        System.out.println("First entities (row,col): " + String.join("  ", encoded.getEntities().stream().sorted().limit(4).toList()));
        // IDs appear in the order they were first added.
        System.out.println("Recorded chunk IDs: " + world.getChunkIDs());

        try {
            // Session-2 differs from state's session, so the merge is refused.
            // PartialTileStateTest shows that a refused merge leaves the state unchanged.
            state.mergeWith(composer.compose(chunkDAO, entityDAO, new WorldSession("session-2"), players));
        } catch (StateMergeException e) {
            System.out.println("Merging a state of session-2: " + e.getMessage());
        }
    }

    static void print(String name, ExampleState state) {
        System.out.println(name + ": " + state.getChunks().size() + " chunks, " + state.getEntities().size() + " entities");
    }

}
