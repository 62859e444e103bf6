/*
 * Creating a TileSet builds one object for each tile number from 0 to 17, eighteen in all; map
 * stores references to these objects, so every cell that uses a number points at the same object.
 */
package FinalProject;

/**
 * One shared instance of each tile, named by its number.
 */
public class TileSet
{
	public Tile Tile00 = new Tile00();
	public Tile Tile01 = new Tile01();
	public Tile Tile02 = new Tile02();
	public Tile Tile03 = new Tile03();
	public Tile Tile04 = new Tile04();
	public Tile Tile05 = new Tile05();
	public Tile Tile06 = new Tile06();
	public Tile Tile07 = new Tile07();
	public Tile Tile08 = new Tile08();
	public Tile Tile09 = new Tile09();
	public Tile Tile10 = new Tile10();
	public Tile Tile11 = new Tile11();
	public Tile Tile12 = new Tile12();
	public Tile Tile13 = new Tile13();
	public Tile Tile14 = new Tile14();
	public Tile Tile15 = new Tile15();
	/**
	 * The fields are declared as Tile, so Tile16's tile_img_b is reached from here only through a
	 * cast.
	 */
	public Tile Tile16 = new Tile16();
	public Tile Tile17 = new Tile17();
}
