package com.evdezo.mmog.model.world;

import com.evdezo.mmog.exception.ChunkConstructorException;
import com.evdezo.mmog.exception.ChunkOutOfBoundsException;
import com.evdezo.mmog.model.Cell;
import com.evdezo.mmog.model.Chunk;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;

/**
 * Builds chunks cell by cell from generateCell; chunkClass must declare a public (String, int,
 * int) constructor taking world ID, chunk row and chunk column.
 */
public abstract class TileWorldGenerator<TChunk extends Chunk<TCell>, TCell extends Cell> {

    //PUBLIC:
    public TileWorldGenerator(TileWorld tileWorld, Class<? extends TChunk> chunkClass) {
        this.tileWorld = tileWorld;
        this.chunkClass = chunkClass;
    }

    //PROPERTIES:
    //----------------------------------------------------------------------------------------------

    //tileWorld:
    protected final TileWorld tileWorld;
    public final TileWorld getTileWorld() {
        return tileWorld;
    }

    //chunkClass:
    protected final Class<? extends TChunk> chunkClass;

    //ABSTRACT:
    //----------------------------------------------------------------------------------------------

    /**
     * Override this method in order to implement custom world generation logic.
     * @param cellRow The cell's row.
     * @param cellCol The cell's column.
     * @return The generated cell.
     */
    public abstract TCell generateCell(int cellRow, int cellCol);

    //INTERNAL:
    //----------------------------------------------------------------------------------------------

    /**
     * Generates a cell at the specified position, using the generateCell() method.
     * @param cellRow The cell's row.
     * @param cellCol The cell's column.
     * @return The generated cell.
     * @throws ChunkOutOfBoundsException If the cell at the specified position is out of bounds.
     */
    final TCell acquireCell(int cellRow, int cellCol) throws ChunkOutOfBoundsException {
        // Subclasses never see out-of-bounds coordinates in generateCell, because the check runs
        // first.
        if (this.tileWorld.cellIsInBounds(cellRow, cellCol)) return this.generateCell(cellRow, cellCol);
        throw new ChunkOutOfBoundsException(this.tileWorld, cellRow, cellCol);
    }

    /**
     * Generates a chunk at the specified position, using the generateCell() method.
     * @param chunkRow The chunk's row.
     * @param chunkCol The chunk's column.
     * @return The generated chunk.
     */
    public final TChunk generateChunk(int chunkRow, int chunkCol) {

        //Find the chunk's start position's row:
        int chunkStartRow = Chunk.getChunkStartRowFromChunkRow(chunkRow);

        //Find the chunk's last position's row:
        int chunkLastRow = Chunk.getChunkLastRowFromChunkRow(chunkRow);

        //Find the chunk's start position's column:
        int chunkStartCol = Chunk.getChunkStartColFromChunkCol(chunkCol);

        //Find the chunk's last position's column:
        int chunkLastCol = Chunk.getChunkLastColFromChunkCol(chunkCol);

        //Iterate over the cells one-by-one and generate them.

        //The cells will be stored here:
        HashMap<String, TCell> cells = new HashMap<>();

        // Columns are visited in the outer loop; the order has no effect on the result because
        // cells end up in a HashMap.
        for (int c = chunkStartCol; c <= chunkLastCol; c++) {
            for (int r = chunkStartRow; r <= chunkLastRow; r++) {
                //If this cell is in bounds, add it to the chunk:
                if (this.tileWorld.cellIsInBounds(r, c)) {
                    // The bounds check above has already passed, so acquireCell does not throw
                    // here.
                    TCell cell = this.acquireCell(r, c);
                    // Cells with the same hash replace each other. Chunks on the world edge get
                    // only their in-bounds cells, and a chunk wholly outside still gets built with
                    // an empty map.
                    cells.put(cell.getHash(), cell);
                }
            }
        }

        //Construct and return the chunk:
        TChunk chunk = createChunkInstance(this.chunkClass, this.tileWorld.getId(), chunkRow, chunkCol);
        chunk.setCells(cells);

        return chunk;
    }

    final TChunk createChunkInstance(Class<? extends TChunk> chunkClass, String worldID, int chunkRow, int chunkCol) {
        try {
            // getConstructor finds only public constructors, and the parameter types must be
            // exactly String, int, int.
            Constructor<? extends TChunk> constructor = chunkClass.getConstructor(String.class, int.class, int.class);
            return constructor.newInstance(worldID, chunkRow, chunkCol);
        } catch (NoSuchMethodException | IllegalAccessException | InstantiationException | InvocationTargetException e) {
            // Also covers the chunk's own constructor throwing; only the class is reported and the
            // cause is not passed on.
            throw new ChunkConstructorException(chunkClass);
        }
    }

}
