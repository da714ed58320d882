/*
 * Factory contract for EGL objects used in GL rendering: a context for an OpenGL version and
 * config attributes, pbuffer and window surfaces, and texture info for a texture id and size;
 * every method may throw GlUtil.GlException.
 */
package unnamed;

import androidx.media3.common.GlTextureInfo;

import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;

import androidx.media3.common.util.GlUtil;

public interface EglFactory {
    EGLContext createContext(EGLDisplay display, int openGlVersion, int[] configAttributes) throws GlUtil.GlException;

    EGLSurface createPbufferSurface(EGLDisplay display, EGLContext eGLContext) throws GlUtil.GlException;

    EGLSurface createWindowSurface(EGLDisplay display, Object surface, int colorTransfer, boolean isEncoderInputSurface) throws GlUtil.GlException;

    GlTextureInfo createTextureInfo(int textureId, int width, int height) throws GlUtil.GlException;
}
