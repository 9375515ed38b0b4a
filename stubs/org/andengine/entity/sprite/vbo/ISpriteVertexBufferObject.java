// Stand-in for AndEngine (GLES2): a sprite's vertex buffer; there is none here.
package org.andengine.entity.sprite.vbo;

public interface ISpriteVertexBufferObject {
}
