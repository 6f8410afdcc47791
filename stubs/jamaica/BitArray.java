package jamaica;

// Stand-in for the jamaica library's BitArray (not the real library): one bit per matrix element, row-major.
public class BitArray {
    final boolean[] bits;
    BitArray(int size){bits=new boolean[size];}
    public String toString() {
        StringBuilder s=new StringBuilder();
        for(boolean b : bits){s.append(s.length()>0 ? " " : "").append(b ? '1' : '0');}
        return s.toString();
    }
}
