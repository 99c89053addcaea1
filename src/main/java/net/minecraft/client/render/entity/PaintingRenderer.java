/*
 * Draws a wall painting entity as a slab of 16-unit tiles and, when the entity has a border item,
 * draws a patterned frame over it. doRender sets up the transform so that one unit equals one
 * sixteenth of a block. It then calls renderArt for the picture, and renderBorder if a border
 * stack exists. Both tile loops call setupPaintingBrightness before each tile, so every tile is
 * lit by the block it covers. getIndex maps a tile's place in the grid onto one cell of the 4x4
 * border texture.
 */
package net.minecraft.client.render.entity;

import java.util.Random;

import net.minecraft.client.render.stitcher.IconCoordinate;
import net.minecraft.client.render.stitcher.TextureRegistry;
import net.minecraft.client.render.tessellator.Tessellator;
import net.minecraft.core.Global;
import net.minecraft.core.entity.EntityPainting;
import net.minecraft.core.enums.ArtType;
import net.minecraft.core.item.ItemStack;
import net.minecraft.core.util.collection.NamespaceID;
import net.minecraft.core.util.helper.MathHelper;

import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL12;

public class PaintingRenderer extends EntityRenderer<EntityPainting> {
	
	/**
	 * The backing icon supplies the back face and the edge faces of every painting.
	 */
	private static final IconCoordinate paintingBack = TextureRegistry.getTexture("minecraft:art/backing");
	private final Random rand = new Random();

	/**
	 * sizeX and sizeY are in pixel units and are expected to be multiples of 16; any remainder is
	 * dropped by the integer division into tiles. The slab spans z from -0.5 to 0.5 and is centred
	 * on the origin in x and y. Each tile is a separate quad batch that is drawn before the next
	 * begins.
	 */
	private void renderArt(Tessellator tessellator, EntityPainting entity, int sizeX, int sizeY, IconCoordinate iconCoordinate) {
		
		iconCoordinate.parentAtlas.bindTexture();
		// The negative is applied before dividing, so sizeX 32 gives minX -16.0 and the painting
		// spans -16 to 16.
		float minX = -sizeX / 2.0F;
		float minY = -sizeY / 2.0F;
		float minZ = -0.5F;
		float maxZ = 0.5F;
		
		int tilesX = sizeX / 16;
		int tilesY = sizeY / 16;
		
		for(int x = 0; x < tilesX; x++) {
			for(int y = 0; y < tilesY; y++) {
				float maxX = minX + ((x + 1) * 16);
				float minXX = minX + (x * 16);
				float maxY = minY + ((y + 1) * 16);
				float minYY = minY + (y * 16);
				// Brightness is set before the tile is drawn, so each tile takes the light sampled
				// at its own centre.
				setupPaintingBrightness(entity, (maxX + minXX) / 2.0F, (maxY + minYY) / 2.0F);
				
				// The fractions run from 1 down to 0 as x rises. With sizeX 32 (two tiles), tile 0
				// gets fractions 1 and 0.5, and tile 1 gets 0.5 and 0. The vertex at minXX
				// therefore takes the larger fraction, which reverses the image across the tiles.
				double frontMinU = iconCoordinate.getSubIconU((tilesX - x) / (sizeX / 16F));
				double frontMaxU = iconCoordinate.getSubIconU((tilesX - x - 1) / (sizeX / 16F));
				double frontMinV = iconCoordinate.getSubIconV((tilesY - y) / (sizeY / 16F));
				double frontMaxV = iconCoordinate.getSubIconV((tilesY - y - 1) / (sizeY / 16F));
				double backMinU, backMaxU;
				backMinU = paintingBack.getIconUMin();
				backMaxU = paintingBack.getIconUMax();
				double backMinV = paintingBack.getIconVMin();
				double backMaxV = paintingBack.getIconVMax();
				double topBottomMinU = paintingBack.getIconUMin();
				double  topBottomMaxU = paintingBack.getIconUMax();
				// Min and max are equal here, so the top and bottom faces stretch a single texel
				// row of the backing across the slab's depth. The side U values below are equal
				// for the same reason.
				double topBottomMinV = paintingBack.getSubIconV(1F / 16F);
				double topBottomMaxV = paintingBack.getSubIconV(1F / 16F);
				double sidesMinU = paintingBack.getSubIconU(1F / 16F);
				double sidesMaxU = paintingBack.getSubIconU(1F / 16F);
				double sidesMinV = paintingBack.getIconVMin();
				double sidesMaxV = paintingBack.getIconVMax();
				tessellator.startDrawingQuads();
				tessellator.setNormal(0.0F, 0.0F, -1.0F);
				tessellator.addVertexWithUV(maxX, minYY, minZ, frontMaxU, frontMinV); //Front
				tessellator.addVertexWithUV(minXX, minYY, minZ, frontMinU, frontMinV);
				tessellator.addVertexWithUV(minXX, maxY, minZ, frontMinU, frontMaxV);
				tessellator.addVertexWithUV(maxX, maxY, minZ, frontMaxU, frontMaxV);
				tessellator.setNormal(0.0F, 0.0F, 1.0F);
				tessellator.addVertexWithUV(maxX, maxY, maxZ, backMinU, backMinV); //Back
				tessellator.addVertexWithUV(minXX, maxY, maxZ, backMaxU, backMinV);
				tessellator.addVertexWithUV(minXX, minYY, maxZ, backMaxU, backMaxV);
				tessellator.addVertexWithUV(maxX, minYY, maxZ, backMinU, backMaxV);
				// Edge faces are added only on tiles at the outer rim of the grid; faces between
				// inner tiles would be hidden.
				if(y == tilesY - 1) {
					tessellator.setNormal(0.0F, 1.0F, 0.0F);
					tessellator.addVertexWithUV(maxX, maxY, minZ, topBottomMinU, topBottomMinV); //Top  
					tessellator.addVertexWithUV(minXX, maxY, minZ, topBottomMaxU, topBottomMinV);
					tessellator.addVertexWithUV(minXX, maxY, maxZ, topBottomMaxU, topBottomMaxV);
					tessellator.addVertexWithUV(maxX, maxY, maxZ, topBottomMinU, topBottomMaxV);
				}
				if(y == 0) {
					tessellator.setNormal(0.0F, -1.0F, 0.0F);
					tessellator.addVertexWithUV(maxX, minYY, maxZ, topBottomMinU, topBottomMinV); //Bottom 
					tessellator.addVertexWithUV(minXX, minYY, maxZ, topBottomMaxU, topBottomMinV);
					tessellator.addVertexWithUV(minXX, minYY, minZ, topBottomMaxU, topBottomMaxV);
					tessellator.addVertexWithUV(maxX, minYY, minZ, topBottomMinU, topBottomMaxV);
				}
				if(x == tilesX - 1) {
					tessellator.setNormal(-1.0F, 0.0F, 0.0F);
					tessellator.addVertexWithUV(maxX, maxY, maxZ, sidesMaxU, sidesMinV); //Right
					tessellator.addVertexWithUV(maxX, minYY, maxZ, sidesMaxU, sidesMaxV);
					tessellator.addVertexWithUV(maxX, minYY, minZ, sidesMinU, sidesMaxV);
					tessellator.addVertexWithUV(maxX, maxY, minZ, sidesMinU, sidesMinV);
				}
				if(x == 0) {
					tessellator.setNormal(1.0F, 0.0F, 0.0F);
					tessellator.addVertexWithUV(minXX, maxY, minZ, sidesMaxU, sidesMinV); //Left
					tessellator.addVertexWithUV(minXX, minYY, minZ, sidesMaxU, sidesMaxV);
					tessellator.addVertexWithUV(minXX, minYY, maxZ, sidesMinU, sidesMaxV);
					tessellator.addVertexWithUV(minXX, maxY, maxZ, sidesMinU, sidesMinV);
				}
				
				tessellator.draw();
			}
		}

	}

	/**
	 * centerX and centerY are tile centres in pixel units, measured from the painting's centre;
	 * dividing by 16 converts them to blocks. Only the horizontal axis along the wall is shifted,
	 * chosen by direction. Direction 0 moves +x, 1 moves -z, 2 moves -x and 3 moves +z; any other
	 * value samples the entity's own column. For example, with x 10.5, direction 0 and centerX -8,
	 * the tile is floor(10.5 - 0.5) = 10.
	 */
	private void setupPaintingBrightness(EntityPainting entity, float centerX, float centerY) {
		int tileX = MathHelper.floor_double(entity.x);
		int tileY = MathHelper.floor_double(entity.y + centerY / 16.0F);
		int tileZ = MathHelper.floor_double(entity.z);
		if(entity.direction == 0) {
			tileX = MathHelper.floor_double(entity.x + centerX / 16.0F);
		}

		if(entity.direction == 1) {
			tileZ = MathHelper.floor_double(entity.z - centerX / 16.0F);
		}

		if(entity.direction == 2) {
			tileX = MathHelper.floor_double(entity.x - centerX / 16.0F);
		}

		if(entity.direction == 3) {
			tileZ = MathHelper.floor_double(entity.z + centerX / 16.0F);
		}

		float brightness = renderDispatcher.world.getLightBrightness(tileX, tileY, tileZ);
		// Fullbright replaces the sampled light with full white but still goes through the same
		// glColor call.
		if(Global.accessor.isFullbrightEnabled()) brightness = 1f;
		GL11.glColor3f(brightness, brightness, brightness);
	}
	
	@Override
    public void doRender(Tessellator tessellator, EntityPainting entity, double x, double y, double z, float yaw, float partialTick) {
		rand.setSeed(187L);
		// Every state change below is undone before the pop, so the matrix push and pop must stay
		// paired.
		GL11.glPushMatrix();
		GL11.glTranslatef((float)x, (float)y, (float)z);
		GL11.glRotatef(yaw, 0.0F, 1.0F, 0.0F);
		GL11.glEnable(GL12.GL_RESCALE_NORMAL);
		ArtType art = entity.art;
		// Scaling by 1/16 lets renderArt and renderBorder work in whole pixels, with 16 units to a
		// block.
		float scale = 0.0625F;
		GL11.glScalef(scale, scale, scale);
		renderArt(tessellator, entity, art.sizeX, art.sizeY, TextureRegistry.getTexture(art.texture));
		
		ItemStack borderStack = entity.getBorderStack();
		if (borderStack != null) {
			GL11.glEnable(GL11.GL_BLEND);
            GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
            // Resets the colour to opaque white after the art's last tile; renderBorder then sets
            // RGB again per tile through setupPaintingBrightness.
            GL11.glColor4f(1, 1, 1, 1);
            NamespaceID id = EntityPainting.getBorder(borderStack);
            // The texture path is built from the border id's namespace and value, so each border
            // item needs a matching PNG under art/borders.
            loadTexture(String.format("/assets/%s/textures/art/borders/%s.png", id.namespace ,id.value));
			renderBorder(entity, entity.art.sizeX, entity.art.sizeY);
			GL11.glDisable(GL11.GL_BLEND);
		}
		
        GL11.glDisable(GL12.GL_RESCALE_NORMAL);
		GL11.glPopMatrix();
	}
	
	/**
	 * The front sits at z -0.6, a tenth of a unit in front of the art's front at -0.5, so the
	 * frame covers the picture without sharing its plane. Edge faces go back to 0.5, matching the
	 * art's back.
	 */
	private void renderBorder(EntityPainting entity, int sizeX, int sizeY) {
		float minX = -sizeX / 2.0F;
        float minY = -sizeY / 2.0F;
        float minZ = -0.6F;
        float maxZ = 0.5F;
        int width = sizeX / 16;
        int height = sizeY / 16;

        for (int x = 0; x < width; ++x) {
            for (int y = 0; y < height; ++y) {
            	float maxX = minX + ((x + 1) * 16);
    			float minXX = minX + (x * 16);
    			float maxY = minY + ((y + 1) * 16);
    			float minYY = minY + (y * 16);
            	
            	// Outer tiles are widened by 0.1 on their outside edges, so the frame's edge faces
            	// enclose the art's edge faces.
            	if (x == width - 1)
                    maxX += 0.1f;

                if (x == 0)
                    minXX -= 0.1f;

                if (y == height - 1)
                    maxY += 0.1f;

                if (y == 0)
                    minYY -= 0.1f;
                
                setupPaintingBrightness(entity, (maxX + minXX) / 2.0F, (maxY + minYY) / 2.0F);
                
                // Both coordinates are flipped before lookup, matching the reversed order of the
                // art's front. For a 3x2 painting, tile (0,0) asks getIndex for (2,1), which is
                // corner 10 and gives u = 0.5, v = 0.5.
                int index = getIndex(width - x - 1, height - y - 1, width, height);
                // The border texture is a 4x4 grid of cells, each 0.25 wide; index % 4 picks the
                // column and index / 4 picks the row.
                float u = (index % 4) / 4.0f,
                		v = (index / 4) / 4.0f;
                // Min and max are swapped so that each cell is mirrored the same way as the art's
                // front.
                float minU = u+0.25F;
                float maxU = u;
                float minV = v+0.25F;
                float maxV = v;
                // The shared Tessellator instance is used here, not the one passed to doRender.
                Tessellator tessellator = Tessellator.instance;
                
                tessellator.startDrawingQuads();
                tessellator.setNormal(0.0F, 0.0F, -1.0F);
                tessellator.addVertexWithUV(maxX, minYY, minZ, maxU, minV); //Front
                tessellator.addVertexWithUV(minXX, minYY, minZ, minU, minV);
                tessellator.addVertexWithUV(minXX, maxY, minZ, minU, maxV);
                tessellator.addVertexWithUV(maxX, maxY, minZ, maxU, maxV);
                // The offset is 1/16 of a cell, so each edge face samples a one-texel strip along
                // the matching edge of the same cell.
                float offset = 0.25F / 16F;
                
                if (y == 0) {
                	minU = u;
                    maxU = u + 0.25F;
                    // The bottom face samples the cell's last row, the top its first row, the left
                    // face its last column and the right face its first column.
                    minV = v + 0.25F - offset;
                    maxV = v + 0.25F;
                    tessellator.setNormal(0.0F, -1.0F, 0.0F);
                	tessellator.addVertexWithUV(maxX, minYY, maxZ, minU, minV); //Bottom 
					tessellator.addVertexWithUV(minXX, minYY, maxZ, maxU, minV);
					tessellator.addVertexWithUV(minXX, minYY, minZ, maxU, maxV);
					tessellator.addVertexWithUV(maxX, minYY, minZ, minU, maxV);
                }
                if (y == height - 1) {
                	minU = u;
                    maxU = u + 0.25F;
                    minV = v + offset;
                    maxV = v;
                    tessellator.setNormal(0.0F, 1.0F, 0.0F);
                	tessellator.addVertexWithUV(maxX, maxY, minZ, minU, minV); //Top  
					tessellator.addVertexWithUV(minXX, maxY, minZ, maxU, minV);
					tessellator.addVertexWithUV(minXX, maxY, maxZ, maxU, maxV);
					tessellator.addVertexWithUV(maxX, maxY, maxZ, minU, maxV);
                }
                if (x == 0) {
                	minU = u + 0.25F - offset;
                    maxU = u + 0.25F;
                    minV = v;
                    maxV = v + 0.25F;
                    tessellator.setNormal(1.0F, 0.0F, 0.0F);
                	tessellator.addVertexWithUV(minXX, maxY, minZ, maxU, minV); //Left
					tessellator.addVertexWithUV(minXX, minYY, minZ, maxU, maxV);
					tessellator.addVertexWithUV(minXX, minYY, maxZ, minU, maxV);
					tessellator.addVertexWithUV(minXX, maxY, maxZ, minU, minV);
                }
                if (x == width - 1) {
                	minU = u + offset;
                    maxU = u;
                    minV = v;
                    maxV = v + 0.25F;
                    tessellator.setNormal(-1.0F, 0.0F, 0.0F);
                	tessellator.addVertexWithUV(maxX, maxY, maxZ, maxU, minV); //Right
					tessellator.addVertexWithUV(maxX, minYY, maxZ, maxU, maxV);
					tessellator.addVertexWithUV(maxX, minYY, minZ, minU, maxV);
					tessellator.addVertexWithUV(maxX, maxY, minZ, minU, minV);
                }
                tessellator.draw();
            }
        }
		
	}
	
	/**
	 * Cells 0 to 2, 4 to 6 and 8 to 10 form a 3x3 set of corners, edges and centre for grids at
	 * least two tiles wide and high. Column 3 (cells 3, 7 and 11) serves single-column paintings,
	 * and row 3 (cells 12 to 14) serves single-row paintings. Cell 15 is the single tile.
	 */
	private int getIndex(int x, int y, int width, int height) {
		// The 1x1 case must be tested first, since it would otherwise match both the single-column
		// and single-row branches.
		if(width == 1 && height == 1) {
			return 15;
		}
		if(width == 1) {
			if(y == 0) {
				return 3;
			}
			if(y == height - 1) {
				return 11;
			}
			return 7;
		}
		if(height == 1) {
			if(x == 0) {
				return 12;
			}
			if(x == width - 1) {
				return 14;
			}
			return 13;
		}
		// Corners are tested before plain edges, because a corner tile also satisfies the edge
		// conditions below.
		if(x == 0 && y == 0) {
			return 0;
		}
		if(x == 0 && y == height - 1) {
			return 8;
		}
		if(x == width - 1 && y == 0) {
			return 2;
		}
		if(x == width - 1 && y == height - 1) {
			return 10;
		}
		if(x == 0) {
			return 4;
		}
		if(x == width - 1) {
			return 6;
		}
		if(y == 0) {
			return 1;
		}
		if(y == height - 1) {
			return 9;
		}
		
		return 5;
	}
}
