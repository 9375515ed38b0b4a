// Stand-in for AndEngine (GLES2): manager of GL vertex buffers; only passed around.
package org.andengine.opengl.vbo;

public class VertexBufferObjectManager {
}
