// Stand-in for an obfuscated analytics listener of an outside library's embedded media player; only the events called here.
package f5;

public interface b_2 {
    void G();

    void Z();

    void k();

    void T();

    void d0();

    void S();

    void j0();

    void u0();

    final class a_2 {
    }

    void s();

    void z0();

    void h();

    void R();

    void p();

    void o0();

    void U();

    void Y();

    void h0();

    void onRenderedFirstFrame();

    void B();
}
