/*
 * Checks that both compose overloads build a new state of the configured class, holding the given
 * session and exactly the sets the DAOs return. The stub DAOs log every argument into received and
 * hand back fixed sets, so a test can assert both what was asked and what landed in the state. A
 * state class without a public no-argument constructor is refused with StateCompositionException
 * wrapping NoSuchMethodException.
 */
package com.evdezo.mmog.state.composer;

import com.evdezo.mmog.TestGame.GameCell;
import com.evdezo.mmog.TestGame.GameChunk;
import com.evdezo.mmog.TestGame.GameEntity;
import com.evdezo.mmog.TestGame.GameState;
import com.evdezo.mmog.dao.ChunkDAO;
import com.evdezo.mmog.dao.EntityDAO;
import com.evdezo.mmog.exception.StateCompositionException;
import com.evdezo.mmog.model.entity.TileEntity;
import com.evdezo.mmog.model.position.MatrixPosition2D;
import com.evdezo.mmog.model.session.WorldSession;
import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class PartialTileStateComposerTest {

    static class Composer extends PartialTileStateComposer<GameChunk, WorldSession, GameEntity, GameState> {
        Composer(Class<? extends GameState> partialStateClass) {
            super(partialStateClass);
        }
    }

    /**
     * Has only a session constructor, so reflective creation with no arguments fails.
     */
    public static class SessionOnlyState extends GameState {
        public SessionOnlyState(WorldSession worldSession) {
            super(worldSession);
        }
    }

    private final WorldSession session = new WorldSession("s");
    private final List<GameEntity> players = List.of(new GameEntity(0, 0));
    private final List<MatrixPosition2D> positions = List.of(new MatrixPosition2D(1, 2));
    private final HashSet<GameChunk> chunks = new HashSet<>(List.of(new GameChunk("w", 0, 0)));
    private final HashSet<GameEntity> entities = new HashSet<>(players);
    /**
     * Both stubs append to this one list in call order.
     */
    private final List<Object> received = new ArrayList<>();

    private final ChunkDAO<GameChunk, GameCell> chunkDAO = new ChunkDAO<>() {
        public HashSet<GameChunk> requestChunksForState(List<? extends TileEntity> playerEntities) {
            received.add(playerEntities);
            return chunks;
        }
        public HashSet<GameChunk> requestChunksForState(int areaOfInterest, List<MatrixPosition2D> positions) {
            // The radius and positions are logged as one string, so a single list can compare
            // calls of both overloads.
            received.add(areaOfInterest + " " + positions);
            return chunks;
        }
    };

    private final EntityDAO<GameEntity> entityDAO = new EntityDAO<>() {
        public HashSet<GameEntity> getEntitiesInAOI(List<GameEntity> playerEntities) {
            received.add(playerEntities);
            return entities;
        }
        public HashSet<GameEntity> getEntitiesInAOI(int areaOfInterest, List<MatrixPosition2D> positions) {
            received.add(areaOfInterest + " " + positions);
            return entities;
        }
    };

    private void assertComposed(GameState state) {
        // The check is for the exact class, since the composer must create the class it was given.
        assertEquals(GameState.class, state.getClass());
        assertSame(session, state.getWorldSession());
        // assertSame requires the state to hold the DAOs' own sets, not copies.
        assertSame(chunks, state.getChunks());
        assertSame(entities, state.getEntities());
    }

    @Test
    void composeForPlayersFillsANewStateFromTheDAOs() throws StateCompositionException {
        assertComposed(new Composer(GameState.class).compose(chunkDAO, entityDAO, session, players));
        // Each DAO is called once, and both get the same player list.
        assertEquals(List.of(players, players), received);
    }

    @Test
    void composeForAnAreaOfInterestFillsANewStateFromTheDAOs() throws StateCompositionException {
        assertComposed(new Composer(GameState.class).compose(chunkDAO, entityDAO, session, 5, positions));
        // Both DAOs get the radius 5 and the positions unchanged.
        assertEquals(List.of("5 " + positions, "5 " + positions), received);
    }

    @Test
    void aStateClassWithoutAPublicNoArgumentConstructorIsRefused() {
        Composer composer = new Composer(SessionOnlyState.class);
        StateCompositionException e = assertThrows(StateCompositionException.class, () -> composer.compose(chunkDAO, entityDAO, session, players));
        assertInstanceOf(NoSuchMethodException.class, e.getCause());
        // The area-of-interest overload refuses the class the same way.
        assertThrows(StateCompositionException.class, () -> composer.compose(chunkDAO, entityDAO, session, 5, positions));
    }

}
