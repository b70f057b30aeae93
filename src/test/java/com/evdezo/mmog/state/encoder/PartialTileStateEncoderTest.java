/*
 * Checks that encoding gives an encoded state of the configured class with one string per cell of
 * every chunk, one per entity, and the same session object. An encoded class whose no-argument
 * constructor is not public is refused with EncodingException.
 */
package com.evdezo.mmog.state.encoder;

import com.evdezo.mmog.TestGame.GameCell;
import com.evdezo.mmog.TestGame.GameChunk;
import com.evdezo.mmog.TestGame.GameEntity;
import com.evdezo.mmog.TestGame.GameState;
import com.evdezo.mmog.exception.EncodingException;
import com.evdezo.mmog.model.session.WorldSession;
import org.junit.jupiter.api.Test;

import java.util.HashMap;
import java.util.List;
import java.util.Set;

import static org.junit.jupiter.api.Assertions.*;

class PartialTileStateEncoderTest {

    public static class Encoded extends EncodedPartialTileState<WorldSession> {
        public Encoded() {
        }
    }

    public static class HiddenEncoded extends EncodedPartialTileState<WorldSession> {
        /**
         * This constructor is package-private, not public, which is what the refusal test relies
         * on.
         */
        HiddenEncoded() {
        }
    }

    static class Encoder extends PartialTileStateEncoder<GameCell, GameChunk, GameEntity, WorldSession, GameState, EncodedPartialTileState<WorldSession>> {
        Encoder(Class<? extends EncodedPartialTileState<WorldSession>> encodedStateClass) {
            super(encodedStateClass);
        }
        @Override
        public String encodeEntity(GameEntity entity) {
            // The "entity " and "cell " prefixes show which encoder method produced each string.
            return "entity " + entity.getPosition().getRow() + "," + entity.getPosition().getCol();
        }
        @Override
        public String encodeCell(GameCell cell) {
            return "cell " + cell.getHash();
        }
    }

    private static GameChunk chunk(int chunkCol, GameCell... cells) {
        GameChunk chunk = new GameChunk("w", 0, chunkCol);
        HashMap<String, GameCell> cellMap = new HashMap<>();
        // Cells are keyed by getHash, as Chunk expects.
        for (GameCell cell : cells) cellMap.put(cell.getHash(), cell);
        chunk.setCells(cellMap);
        return chunk;
    }

    private final GameState state = new GameState(new WorldSession("s"));

    @Test
    void encodeGivesAStringPerCellOfEveryChunkAndPerEntity() throws EncodingException {
        state.getChunks().add(chunk(0, new GameCell(0, 0), new GameCell(0, 1)));
        // Chunk column 1 starts at cell column 16.
        state.getChunks().add(chunk(1, new GameCell(0, 16)));
        state.getEntities().addAll(List.of(new GameEntity(0, 0), new GameEntity(0, 16)));
        EncodedPartialTileState<WorldSession> encoded = new Encoder(Encoded.class).encode(state);
        assertEquals(Encoded.class, encoded.getClass());
        // The size check catches cells dropped or repeated. The set comparison below ignores
        // order, which the chunks' HashSet does not fix.
        assertEquals(3, encoded.getCells().size());
        assertEquals(Set.of("cell 0,0", "cell 0,1", "cell 0,16"), Set.copyOf(encoded.getCells()));
        assertEquals(Set.of("entity 0,0", "entity 0,16"), Set.copyOf(encoded.getEntities()));
        // The encoded state carries the very session object of the state.
        assertSame(state.getWorldSession(), encoded.getWorldSession());
    }

    @Test
    void anEncodedStateClassWithoutAPublicNoArgumentConstructorIsRefused() {
        assertThrows(EncodingException.class, () -> new Encoder(HiddenEncoded.class).encode(state));
    }

}
