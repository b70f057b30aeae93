/*
 * Checks that merging a state of the same session adds the other state's chunks and entities. It
 * also checks that a state of another session is refused with StateMergeException and leaves this
 * state's sets untouched.
 */
package com.evdezo.mmog.state;

import com.evdezo.mmog.TestGame.GameChunk;
import com.evdezo.mmog.TestGame.GameEntity;
import com.evdezo.mmog.TestGame.GameState;
import com.evdezo.mmog.exception.StateMergeException;
import com.evdezo.mmog.model.session.WorldSession;
import org.junit.jupiter.api.Test;

import java.util.Set;

import static org.junit.jupiter.api.Assertions.*;

class PartialTileStateTest {

    private final GameChunk chunk = new GameChunk("w", 0, 0), otherChunk = new GameChunk("w", 0, 1);
    private final GameEntity entity = new GameEntity(0, 0), otherEntity = new GameEntity(1, 1);

    /**
     * Each call makes a new WorldSession. In the first test, two distinct session objects with the
     * same ID still count as the same session.
     */
    private static GameState state(String sessionID, GameChunk chunk, GameEntity entity) {
        GameState state = new GameState(new WorldSession(sessionID));
        state.getChunks().add(chunk);
        state.getEntities().add(entity);
        return state;
    }

    @Test
    void mergeWithTheSameSessionTakesTheUnion() throws StateMergeException {
        GameState state = state("s", chunk, entity);
        state.mergeWith(state("s", otherChunk, otherEntity));
        assertEquals(Set.of(chunk, otherChunk), state.getChunks());
        assertEquals(Set.of(entity, otherEntity), state.getEntities());
    }

    @Test
    void mergeWithAnotherSessionIsRefusedAndChangesNothing() {
        GameState state = state("s", chunk, entity);
        assertThrows(StateMergeException.class, () -> state.mergeWith(state("t", otherChunk, otherEntity)));
        // The refused merge must not have added the other chunk or entity.
        assertEquals(Set.of(chunk), state.getChunks());
        assertEquals(Set.of(entity), state.getEntities());
    }

}
