/*
 * Renders a vignette once into a quarter-resolution off-screen buffer, then draws that buffer to
 * the screen on demand. The constructor builds the buffer, the shader with its size uniforms, a
 * solid red texture matching the buffer, and a camera sized to it. renderVignette must run once
 * before drawToScreen shows anything: it passes the red texture through the shader into the
 * buffer, sets ready, and disposes the shader and texture, so it must not run again. dispose frees
 * those two only when that never happened.
 */
package com.ixvolix.escape.effects;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.FrameBuffer;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.utils.Disposable;
import com.ixvolix.escape.data.Log2;

@SuppressWarnings("Duplicates")
public final class VignetteProducer implements Disposable {
    public boolean ready = false;
    private FrameBuffer frameBuffer;
    private TextureRegion bufferRegion;

    private ShaderProgram shader;
    private Texture texture;
    private OrthographicCamera camera;

    public VignetteProducer() {
        // Each axis is a quarter of the window, so a 1920x1080 window gives a 480x270 buffer.
        frameBuffer = new FrameBuffer(Pixmap.Format.RGBA8888, (int) (Gdx.graphics.getWidth() * 0.25f), (int) (Gdx.graphics.getHeight() * 0.25f), false);
        bufferRegion = new TextureRegion(frameBuffer.getColorBufferTexture());
        // Frame buffer textures come out upside down, so the region is flipped vertically.
        bufferRegion.flip(false, true);

        shader = new ShaderProgram(
                Gdx.files.internal("shaders/pass.vsh"),
                Gdx.files.internal("shaders/vignette_producer.fragment")
        );

        // Uniforms can only be set while the program is bound, hence begin and end around them;
        // for 480x270 the aspect ratio is about 1.78.
        shader.begin();
        shader.setUniformf("resolution_x", frameBuffer.getWidth());
        shader.setUniformf("resolution_y", frameBuffer.getHeight());


        shader.setUniformf("aspect_ratio", (float) frameBuffer.getWidth() / (float) frameBuffer.getHeight());

        shader.end();

        Log2.log("Vignette Producer Shader Log", "" + shader.isCompiled());
        Log2.log("Vignette Producer Shader Log", "" + shader.getLog());

        Pixmap pixmap = new Pixmap(frameBuffer.getWidth(), frameBuffer.getHeight(), Pixmap.Format.RGBA8888);
        pixmap.setColor(new Color(Color.RED));
        pixmap.fill();
        texture = new Texture(pixmap);

        camera = new OrthographicCamera();
        camera.setToOrtho(false, frameBuffer.getWidth(), frameBuffer.getHeight());
        camera.update();
    }

    public final void drawToScreen(final Batch batch) {
        //render Vignette to screen
        batch.setProjectionMatrix(camera.combined);
        batch.begin();
        batch.draw(bufferRegion, 0, 0, camera.viewportWidth, camera.viewportHeight);
        batch.end();
    }

    public final void renderVignette(final Batch batch, final boolean slowdown) {
        //render a solid color through the vignette shader into the frame buffer

        //see fragment shader
        batch.setProjectionMatrix(camera.combined);
        batch.setShader(shader);

        frameBuffer.begin();
        // Start from fully transparent so the buffer holds only what this pass draws.
        Gdx.gl.glClearColor(0f, 0f, 0f, 0f);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        batch.begin();
        batch.draw(texture, 0, 0, frameBuffer.getWidth(), frameBuffer.getHeight());
        batch.end();
        frameBuffer.end();
        batch.setShader(null);
        ready = true;

        // Once the buffer holds the result these are no longer needed; ready tells dispose not to
        // free them a second time.
        shader.dispose();
        texture.dispose();
    }

    @Override
    public final void dispose() {
        frameBuffer.dispose();
        if (!ready) {
            shader.dispose();
            texture.dispose();
        }
    }
}
